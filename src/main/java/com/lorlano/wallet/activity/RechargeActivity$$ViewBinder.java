/*
 * Connects RechargeActivity's views from a layout source to its fields, and sends clicks on the
 * recharge button and the two payment rows to target.onViewClicked. bind looks up each required
 * view by id and casts it into the matching target field. For the three clickable views it also
 * keeps the view in the unbinder so the listener can be removed later. The returned unbinder may
 * be used once: it removes the listeners, nulls the fields and drops the target, and a second call
 * throws.
 */
package com.lorlano.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before any lookup, so each clickable view can be stored in it as soon as
    // it is found.
    RechargeBindingUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each view that needs both a field and a click listener.
    View view;
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.recharge_gridview, "field 'gridView'"), R.id.recharge_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.recharge_button, "field 'rechargeButton' and method 'onViewClicked'");
    target.rechargeButton = finder.castView(view, R.id.recharge_button, "field 'rechargeButton'");
    unbinder.rechargeButtonView = view;
    // doClick passes the clicked view on unchanged, and all three views share onViewClicked, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aliPaymentImage = finder.castView(finder.findRequiredView(source, R.id.recharge_ali_payment_image, "field 'aliPaymentImage'"), R.id.recharge_ali_payment_image, "field 'aliPaymentImage'");
    view = finder.findRequiredView(source, R.id.recharge_ali_payment_layout, "field 'rechargeAliPaymentLayout' and method 'onViewClicked'");
    target.rechargeAliPaymentLayout = finder.castView(view, R.id.recharge_ali_payment_layout, "field 'rechargeAliPaymentLayout'");
    unbinder.aliLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wechatPaymentImage = finder.castView(finder.findRequiredView(source, R.id.recharge_wechat_payment_image, "field 'wechatPaymentImage'"), R.id.recharge_wechat_payment_image, "field 'wechatPaymentImage'");
    view = finder.findRequiredView(source, R.id.recharge_wechat_payment_layout, "field 'rechargeWechatPaymentLayout' and method 'onViewClicked'");
    target.rechargeWechatPaymentLayout = finder.castView(view, R.id.recharge_wechat_payment_layout, "field 'rechargeWechatPaymentLayout'");
    unbinder.wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can supply its own unbinder type.
   */
  protected RechargeBindingUnbinder<T> createUnbinder(T target) {
    return new RechargeBindingUnbinder<T>(target);
  }

  /**
   * Holds the target plus the three clickable views whose listeners must be removed on unbind.
   */
  protected static class RechargeBindingUnbinder<T extends RechargeActivity> implements Unbinder {
    private T target;

    View rechargeButtonView;

    View aliLayoutView;

    View wechatLayoutView;

    protected RechargeBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call fails at once instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.gridView = null;

      // The listener is removed through the stored view rather than the target field, because the
      // field is nulled right after.
      rechargeButtonView.setOnClickListener(null);
      target.rechargeButton = null;

      target.aliPaymentImage = null;

      aliLayoutView.setOnClickListener(null);
      target.rechargeAliPaymentLayout = null;

      target.wechatPaymentImage = null;

      wechatLayoutView.setOnClickListener(null);
      target.rechargeWechatPaymentLayout = null;
    }
  }
}
