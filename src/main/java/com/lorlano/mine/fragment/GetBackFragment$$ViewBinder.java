/*
 * Looks up the single list view of a GetBackFragment by id, casts it and stores it in the
 * fragment's recyclerview field. It returns an unbinder that sets that field back to null and
 * keeps its fragment reference only until unbind.
 */
package com.lorlano.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class GetBackFragment$$ViewBinder<T extends GetBackFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    GetBackViewUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.getback_fragment_recyclerview, "field 'recyclerview'"), R.id.getback_fragment_recyclerview, "field 'recyclerview'");
    return unbinder;
  }

  protected GetBackViewUnbinder<T> createUnbinder(T target) {
    return new GetBackViewUnbinder<T>(target);
  }

  protected static class GetBackViewUnbinder<T extends GetBackFragment> implements Unbinder {
    private T target;

    protected GetBackViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already cleared and throws rather than releasing the view
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.recyclerview = null;
    }
  }
}
