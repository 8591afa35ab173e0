/*
 * Wires SearchActivity's layout to the activity. bind looks up each required view in source, casts
 * it into the matching field of target, and gives each clickable view a debouncing listener that
 * forwards the click to target.onViewClicked. Views that carry a listener are also stored in an
 * ActivityBinding, which bind returns as the Unbinder. A later unbind on it clears those listeners
 * and nulls the fields set on target. It works only once, because a second call finds target
 * already null and throws.
 */
package com.lorlano.search.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

/**
 * The type parameter lets subclasses of SearchActivity be bound too, since only fields and
 * onViewClicked declared on SearchActivity are touched.
 */
public class SearchActivity$$ViewBinder<T extends com.lorlano.search.activity.SearchActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "ConstantConditions"})
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The binding is created first so each clickable view can be recorded on it as it is found;
    // createUnbinder is protected so a subclass can supply its own ActivityBinding.
    ActivityBinding<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the description string, when the id is missing from source,
    // so every view here must exist in the layout; castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.search_activity_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.search_activity_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.search_activity_searchview, "field 'searchview'");
    target.searchview = finder.castView(view, R.id.search_activity_searchview, "field 'searchview'");
    view = finder.findRequiredView(source, R.id.search_activity_goods_type, "field 'searchActivityGoodsType'");
    target.searchActivityGoodsType = finder.castView(view, R.id.search_activity_goods_type, "field 'searchActivityGoodsType'");
    view = finder.findRequiredView(source, R.id.search_activity_detailed_action_type, "field 'searchActivityDetailedActionType'");
    target.searchActivityDetailedActionType = finder.castView(view, R.id.search_activity_detailed_action_type, "field 'searchActivityDetailedActionType'");
    view = finder.findRequiredView(source, R.id.search_activity_province, "field 'searchActivityProvince'");
    target.searchActivityProvince = finder.castView(view, R.id.search_activity_province, "field 'searchActivityProvince'");
    view = finder.findRequiredView(source, R.id.search_activity_city, "field 'searchActivityCity'");
    target.searchActivityCity = finder.castView(view, R.id.search_activity_city, "field 'searchActivityCity'");
    view = finder.findRequiredView(source, R.id.search_activity_area, "field 'searchActivityArea'");
    target.searchActivityArea = finder.castView(view, R.id.search_activity_area, "field 'searchActivityArea'");
    // This view gets both a field and a click handler, so it is also kept in viewBinding;
    // unbindViews needs that stored reference to detach the listener, because the field on target
    // is nulled.
    view = finder.findRequiredView(source, R.id.search_activity_address_layout, "field 'searchActivityAddressLayout' and method 'onViewClicked'");
    target.searchActivityAddressLayout = finder.castView(view, R.id.search_activity_address_layout, "field 'searchActivityAddressLayout'");
    viewBinding.addressLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once; every clickable view goes to the same
    // method, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_activity_select_address, "field 'searchActivitySelectAddress' and method 'onViewClicked'");
    target.searchActivitySelectAddress = finder.castView(view, R.id.search_activity_select_address, "field 'searchActivitySelectAddress'");
    viewBinding.selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_activity_detailed_edit_address, "field 'searchActivityDetailedEditAddress'");
    target.searchActivityDetailedEditAddress = finder.castView(view, R.id.search_activity_detailed_edit_address, "field 'searchActivityDetailedEditAddress'");
    view = finder.findRequiredView(source, R.id.search_activity_certificationed_checkbox, "field 'certificationedCheckbox' and method 'onViewClicked'");
    target.certificationedCheckbox = finder.castView(view, R.id.search_activity_certificationed_checkbox, "field 'certificationedCheckbox'");
    viewBinding.certificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_activity_large_reward_checkbox, "field 'rewardCheckbox' and method 'onViewClicked'");
    target.rewardCheckbox = finder.castView(view, R.id.search_activity_large_reward_checkbox, "field 'rewardCheckbox'");
    viewBinding.rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, goods type, action type and search button views have no field on target; the
    // reference in viewBinding is the only one used later to detach their listeners.
    view = finder.findRequiredView(source, R.id.search_activity_back_img, "method 'onViewClicked'");
    viewBinding.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_activity_goods_type_layout, "method 'onViewClicked'");
    viewBinding.goodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_activity_detailed_action_layout, "method 'onViewClicked'");
    viewBinding.actionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_button, "method 'onViewClicked'");
    viewBinding.searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this binding to release the views later; it holds the only references to
    // the listener-carrying views.
    return viewBinding;
  }

  protected ActivityBinding<T> createUnbinder(T target) {
    return new ActivityBinding<T>(target);
  }

  /**
   * Holds the target and the clickable views until unbind; the view fields are package-visible so
   * bind can fill them directly.
   */
  protected static class ActivityBinding<T extends com.lorlano.search.activity.SearchActivity> implements Unbinder {
    private T target;

    View addressLayoutView;

    View selectAddressView;

    View certificationView;

    View rewardView;

    View backView;

    View goodsTypeView;

    View actionLayoutView;

    View searchButtonView;

    protected ActivityBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a binding that was already unbound, and throwing here stops
      // unbindViews from running with a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target after unbindViews makes unbind one-shot and drops this binding's hold on
      // the activity.
      target = null;
    }

    /**
     * Relies on bind having filled every stored view field. Each listener is set to null so the
     * views no longer reach the target, and the fields on target are nulled so the activity no
     * longer holds its views.
     */
    protected void unbindViews(T target) {
      target.recyclerView = null;
      target.searchview = null;
      target.searchActivityGoodsType = null;
      target.searchActivityDetailedActionType = null;
      target.searchActivityProvince = null;
      target.searchActivityCity = null;
      target.searchActivityArea = null;
      addressLayoutView.setOnClickListener(null);
      target.searchActivityAddressLayout = null;
      selectAddressView.setOnClickListener(null);
      target.searchActivitySelectAddress = null;
      target.searchActivityDetailedEditAddress = null;
      certificationView.setOnClickListener(null);
      target.certificationedCheckbox = null;
      rewardView.setOnClickListener(null);
      target.rewardCheckbox = null;
      backView.setOnClickListener(null);
      goodsTypeView.setOnClickListener(null);
      actionLayoutView.setOnClickListener(null);
      searchButtonView.setOnClickListener(null);
    }
  }
}
