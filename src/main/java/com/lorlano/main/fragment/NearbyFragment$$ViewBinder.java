/*
 * Assigns a NearbyFragment's recyclerview field from the view with id
 * nearby_fragment_recyclerview, and returns an unbinder that nulls the field again. The field is
 * valid only between bind and unbind.
 */
package com.lorlano.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class NearbyFragment$$ViewBinder<T extends NearbyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // The unbinder keeps the target so that unbind can later clear the bound field.
    NearbyFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.nearby_fragment_recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.nearby_fragment_recyclerview, "field 'recyclerview'");
    return unbinder;
  }

  protected NearbyFragmentUnbinder<T> createUnbinder(T target) {
    return new NearbyFragmentUnbinder<T>(target);
  }

  protected static class NearbyFragmentUnbinder<T extends NearbyFragment> implements Unbinder {
    private T target;

    protected NearbyFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once the target has been cleared, any further unbind fails here instead of touching the
      // fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.recyclerview = null;
    }
  }
}
