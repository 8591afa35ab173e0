/*
 * Binds SearchResultActivity's tab layout, pager and search field into its fields, and routes
 * clicks on the search field and back image to onViewClicked through debouncing listeners. The
 * returned ResultBinding keeps the two clickable views so that unbind can detach their listeners
 * and null the fields, and unbind can run only once.
 */
package com.lorlano.search.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class SearchResultActivity$$ViewBinder<T extends com.lorlano.search.activity.SearchResultActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "ConstantConditions"})
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ResultBinding<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_result_activity_tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.search_result_activity_tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.search_result_activity_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.search_result_activity_viewpager, "field 'viewpager'");
    // The search field has both a field and a click handler, so it is also stored in the binding
    // for unbind.
    view = finder.findRequiredView(source, R.id.search_result_searchview, "field 'searchview' and method 'onViewClicked'");
    target.searchview = finder.castView(view, R.id.search_result_searchview, "field 'searchview'");
    viewBinding.searchViewView = view;
    // Debouncing means a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_result_activity_back_img, "method 'onViewClicked'");
    viewBinding.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
  }

  protected ResultBinding<T> createUnbinder(T target) {
    return new ResultBinding<T>(target);
  }

  protected static class ResultBinding<T extends com.lorlano.search.activity.SearchResultActivity> implements Unbinder {
    private T target;

    View searchViewView;

    View backView;

    protected ResultBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Expects both stored views to have been set by bind before unbind is called.
     */
    protected void unbindViews(T target) {
      target.tablayout = null;
      target.viewpager = null;
      searchViewView.setOnClickListener(null);
      target.searchview = null;
      backView.setOnClickListener(null);
    }
  }
}
