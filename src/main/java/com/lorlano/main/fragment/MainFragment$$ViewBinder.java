/*
 * Looks up six views of a MainFragment by resource id and assigns them to its fields. The address
 * text and the search layout also get debounced click listeners that forward to onViewClicked. The
 * returned unbinder keeps those two views so that unbind can remove their listeners as well as
 * null every bound field. A second unbind call throws.
 */
package com.lorlano.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MainFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rollViewpager, "field 'rollViewpager'");
    target.rollViewpager = finder.castView(view, R.id.rollViewpager, "field 'rollViewpager'");
    view = finder.findRequiredView(source, R.id.main_fragment_tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.main_fragment_tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.main_fragment_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.main_fragment_viewpager, "field 'viewpager'");
    // The description names both the field and the method, so a missing view is reported with both
    // uses.
    view = finder.findRequiredView(source, R.id.main_fragment_address, "field 'mainFragmentAddress' and method 'onViewClicked'");
    target.mainFragmentAddress = finder.castView(view, R.id.main_fragment_address, "field 'mainFragmentAddress'");
    // The unbinder keeps its own reference so that unbindViews can remove the listener without
    // reading the target's field.
    unbinder.addressView = view;
    // ButterKnife's debouncing listener ignores clicks that follow each other too quickly, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.main_actionbar_layout, "field 'mainActionbarLayout'");
    target.mainActionbarLayout = finder.castView(view, R.id.main_actionbar_layout, "field 'mainActionbarLayout'");
    view = finder.findRequiredView(source, R.id.main_actionbar_search_layout, "field 'mainActionbarSearchLayout' and method 'onViewClicked'");
    target.mainActionbarSearchLayout = finder.castView(view, R.id.main_actionbar_search_layout, "field 'mainActionbarSearchLayout'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  protected MainFragmentUnbinder<T> createUnbinder(T target) {
    return new MainFragmentUnbinder<T>(target);
  }

  protected static class MainFragmentUnbinder<T extends MainFragment> implements Unbinder {
    private T target;

    /**
     * View that carries the address click listener, cleared in unbindViews.
     */
    View addressView;

    /**
     * View that carries the search click listener, cleared in unbindViews.
     */
    View searchView;

    protected MainFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.rollViewpager = null;
      target.tablayout = null;
      target.viewpager = null;
      // The listener is removed before the field is nulled, so the view no longer calls back into
      // the target.
      addressView.setOnClickListener(null);
      target.mainFragmentAddress = null;
      target.mainActionbarLayout = null;
      searchView.setOnClickListener(null);
      target.mainActionbarSearchLayout = null;
    }
  }
}
