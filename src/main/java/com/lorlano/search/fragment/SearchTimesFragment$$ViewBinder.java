/*
 * Ties SearchTimesFragment's recyclerView field to the view with id search_result_recyclerView
 * through ButterKnife, and returns an Unbinder that later sets that field back to null. bind needs
 * the fragment's layout already inflated, and each Unbinder can be used once.
 */
package com.lorlano.search.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class SearchTimesFragment$$ViewBinder<T extends SearchTimesFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the layout lacks search_result_recyclerView, so a layout without
   * that id breaks binding here.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TimesFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_result_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.search_result_recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected TimesFragmentUnbinder<T> createUnbinder(T target) {
    return new TimesFragmentUnbinder<T>(target);
  }

  protected static class TimesFragmentUnbinder<T extends SearchTimesFragment> implements Unbinder {
    private T target;

    protected TimesFragmentUnbinder(T target) {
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
