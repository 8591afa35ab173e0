/*
 * Finds the single list view of a GiveBackFragment in its layout, casts it and assigns it to the
 * recyclerview field. The returned unbinder remembers the fragment so that unbind can set that
 * field back to null.
 */
package com.lorlano.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class GiveBackFragment$$ViewBinder<T extends GiveBackFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    GiveBackViewUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.giveback_fragment_recyclerview, "field 'recyclerview'"), R.id.giveback_fragment_recyclerview, "field 'recyclerview'");
    return unbinder;
  }

  protected GiveBackViewUnbinder<T> createUnbinder(T target) {
    return new GiveBackViewUnbinder<T>(target);
  }

  protected static class GiveBackViewUnbinder<T extends GiveBackFragment> implements Unbinder {
    private T target;

    protected GiveBackViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: after target is cleared, another call throws an
      // IllegalStateException instead of touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.recyclerview = null;
    }
  }
}
