/*
 * Ties SearchDistanceFragment's recyclerView field to the view with id search_result_recyclerView
 * through ButterKnife, and returns an Unbinder that later sets that field back to null. bind needs
 * the fragment's layout already inflated, and each Unbinder can be used once.
 */
package com.lorlano.search.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class SearchDistanceFragment$$ViewBinder<T extends SearchDistanceFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the layout lacks search_result_recyclerView, so a layout without
   * that id breaks binding here.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DistanceFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_result_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.search_result_recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected DistanceFragmentUnbinder<T> createUnbinder(T target) {
    return new DistanceFragmentUnbinder<T>(target);
  }

  protected static class DistanceFragmentUnbinder<T extends SearchDistanceFragment> implements Unbinder {
    private T target;

    protected DistanceFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target is what makes a second unbind call throw at the check above.
      target = null;
    }

    protected void unbindViews(T target) {
      target.recyclerView = null;
    }
  }
}
