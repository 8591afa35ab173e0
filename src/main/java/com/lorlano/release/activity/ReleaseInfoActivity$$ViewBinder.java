/*
 * Connects ReleaseInfoActivity's view fields to the views in its layout and sends clicks from
 * eight of those views to the activity's single onViewClicked handler. bind looks up each id
 * through the Finder and stores the cast view in the activity field. For each clickable view it
 * also records the view in an InnerUnbinder and attaches a debouncing listener. The returned
 * InnerUnbinder undoes this: the first call to unbind nulls every bound field and detaches every
 * recorded listener, and a second call fails.
 */
package com.lorlano.release.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class ReleaseInfoActivity$$ViewBinder<T extends com.lorlano.release.activity.ReleaseInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found. createUnbinder is the hook a subclass binder can override to return its own
    // InnerUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not of the field's declared type. In either case the quoted text names the field in the
    // error.
    target.tv_lostTimes = finder.castView(finder.findRequiredView(source, R.id.release_info_activity_lost_times, "field 'tv_lostTimes'"), R.id.release_info_activity_lost_times, "field 'tv_lostTimes'");
    target.relaseInfoActivityProvince = finder.castView(finder.findRequiredView(source, R.id.relase_info_activity_province, "field 'relaseInfoActivityProvince'"), R.id.relase_info_activity_province, "field 'relaseInfoActivityProvince'");
    // One local is reused for each view that needs both a field and a listener, because the same
    // view object goes to the field, to the unbinder and to setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.relase_info_activity_city, "field 'relaseInfoActivityCity' and method 'onViewClicked'");
    target.relaseInfoActivityCity = finder.castView(view, R.id.relase_info_activity_city, "field 'relaseInfoActivityCity'");
    unbinder.cityView = view;
    // The debouncing listener drops rapid repeat taps. Every listener here passes the clicked view
    // to the same onViewClicked, which must tell the eight views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relase_info_activity_area, "field 'relaseInfoActivityArea' and method 'onViewClicked'");
    target.relaseInfoActivityArea = finder.castView(view, R.id.relase_info_activity_area, "field 'relaseInfoActivityArea'");
    unbinder.areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_activity_detailed_address, "field 'searchActivityDetailedAddress' and method 'onViewClicked'");
    target.searchActivityDetailedAddress = finder.castView(view, R.id.search_activity_detailed_address, "field 'searchActivityDetailedAddress'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relaseInfoActivityMoney = finder.castView(finder.findRequiredView(source, R.id.relase_info_activity_money, "field 'relaseInfoActivityMoney'"), R.id.relase_info_activity_money, "field 'relaseInfoActivityMoney'");
    target.relaseInfoActivityContent = finder.castView(finder.findRequiredView(source, R.id.relase_info_activity_content, "field 'relaseInfoActivityContent'"), R.id.relase_info_activity_content, "field 'relaseInfoActivityContent'");
    // The upload view is both a field and a click source; it is recorded as uploadView so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.release_info_upload, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = finder.castView(view, R.id.release_info_upload, "field 'recyclerView'");
    unbinder.uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.releaseInfoActivityGoodsType = finder.castView(finder.findRequiredView(source, R.id.release_info_activity_goods_type, "field 'releaseInfoActivityGoodsType'"), R.id.release_info_activity_goods_type, "field 'releaseInfoActivityGoodsType'");
    target.searchActivityDetailedEditAddress = finder.castView(finder.findRequiredView(source, R.id.search_activity_detailed_edit_address, "field 'searchActivityDetailedEditAddress'"), R.id.search_activity_detailed_edit_address, "field 'searchActivityDetailedEditAddress'");
    target.releaseInfoActivityPrice = finder.castView(finder.findRequiredView(source, R.id.release_info_activity_price, "field 'releaseInfoActivityPrice'"), R.id.release_info_activity_price, "field 'releaseInfoActivityPrice'");
    target.timeText = finder.castView(finder.findRequiredView(source, R.id.release_info_activity_lost_time_text, "field 'timeText'"), R.id.release_info_activity_lost_time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.relase_info_activity_money_layout, "field 'moneyLayout' and method 'onViewClicked'");
    target.moneyLayout = finder.castView(view, R.id.relase_info_activity_money_layout, "field 'moneyLayout'");
    unbinder.moneyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relaseInfoButton = finder.castView(finder.findRequiredView(source, R.id.relase_info_button, "field 'relaseInfoButton'"), R.id.relase_info_button, "field 'relaseInfoButton'");
    target.releaseInfoActivityPriceLayout = finder.castView(finder.findRequiredView(source, R.id.release_info_activity_price_layout, "field 'releaseInfoActivityPriceLayout'"), R.id.release_info_activity_price_layout, "field 'releaseInfoActivityPriceLayout'");
    // divider is stored as a plain View, so it needs no castView step.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // The three layout rows from here on have no field in the activity, so the unbinder's
    // reference is the only handle left for detaching their listeners.
    view = finder.findRequiredView(source, R.id.release_info_activity_lost_times_layout, "method 'onViewClicked'");
    unbinder.lostTimesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_info_activity_position_layout, "method 'onViewClicked'");
    unbinder.positionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_info_activity_goods_type_layout, "method 'onViewClicked'");
    unbinder.goodsTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps its own references to the clickable views so releaseFields can still reach them while
   * the activity's fields are being nulled.
   */
  protected static class InnerUnbinder<T extends com.lorlano.release.activity.ReleaseInfoActivity> implements Unbinder {
    private T target;

    View cityView;

    View areaView;

    View addressView;

    View uploadView;

    View moneyLayoutView;

    View lostTimesLayoutView;

    View positionLayoutView;

    View goodsTypeLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so unbinding twice throws instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      // Cleared only after releaseFields has run, so the guard above trips on the next call.
      target = null;
    }

    /**
     * Works in bind order, nulling each activity field and detaching each recorded listener. It
     * expects bind to have completed so that every recorded view is set. A subclass can override
     * it to release further bindings.
     */
    protected void releaseFields(T target) {
      target.tv_lostTimes = null;
      target.relaseInfoActivityProvince = null;
      cityView.setOnClickListener(null);
      target.relaseInfoActivityCity = null;
      areaView.setOnClickListener(null);
      target.relaseInfoActivityArea = null;
      addressView.setOnClickListener(null);
      target.searchActivityDetailedAddress = null;
      target.relaseInfoActivityMoney = null;
      target.relaseInfoActivityContent = null;
      uploadView.setOnClickListener(null);
      target.recyclerView = null;
      target.releaseInfoActivityGoodsType = null;
      target.searchActivityDetailedEditAddress = null;
      target.releaseInfoActivityPrice = null;
      target.timeText = null;
      moneyLayoutView.setOnClickListener(null);
      target.moneyLayout = null;
      target.relaseInfoButton = null;
      target.releaseInfoActivityPriceLayout = null;
      target.divider = null;
      lostTimesLayoutView.setOnClickListener(null);
      positionLayoutView.setOnClickListener(null);
      goodsTypeLayoutView.setOnClickListener(null);
    }
  }
}
