/*
 * Assigns a NewestFragment's recyclerview field from the view with id newest_fragment_recyclerview
 * and hands back an unbinder that nulls it. unbind works once and throws on a second call.
 */
package com.lorlano.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class NewestFragment$$ViewBinder<T extends NewestFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // Made first so that the returned unbinder already holds the target whose field is assigned
    // below.
    NewestFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.newest_fragment_recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.newest_fragment_recyclerview, "field 'recyclerview'");
    return unbinder;
  }

  protected NewestFragmentUnbinder<T> createUnbinder(T target) {
    return new NewestFragmentUnbinder<T>(target);
  }

  protected static class NewestFragmentUnbinder<T extends NewestFragment> implements Unbinder {
    private T target;

    protected NewestFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the "already unbound" marker, because the first unbind
      // sets it to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.recyclerview = null;
    }
  }
}
