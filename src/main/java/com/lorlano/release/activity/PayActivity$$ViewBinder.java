/*
 * Binds PayActivity's views and click handlers for ButterKnife, and builds the unbinder that later
 * undoes the same work. bind looks up every required view in source and casts the ones that have
 * matching fields into the target. It routes each clickable view's clicks to target.onViewClicked.
 * Every view that gets a listener is also stored on the unbinder, since the three layout views
 * have no field in the activity and could not be reached otherwise. unbind only works after bind,
 * because only bind fills the unbinder's view references.
 */
package com.lorlano.release.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    PayActivity$$ViewBinder.PayActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the description text in its message if the id is not in the
    // layout, and castView then converts the found view to the field's declared type. A layout
    // that lacks any of these ids stops binding at that point.
    target.payActivityUserAvatar = finder.castView(finder.findRequiredView(source, R.id.pay_activity_user_avatar, "field 'payActivityUserAvatar'"), R.id.pay_activity_user_avatar, "field 'payActivityUserAvatar'");
    target.payActivityUserName = finder.castView(finder.findRequiredView(source, R.id.pay_activity_user_name, "field 'payActivityUserName'"), R.id.pay_activity_user_name, "field 'payActivityUserName'");
    target.payActivityType = finder.castView(finder.findRequiredView(source, R.id.pay_activity_type, "field 'payActivityType'"), R.id.pay_activity_type, "field 'payActivityType'");
    target.payActivityAward = finder.castView(finder.findRequiredView(source, R.id.pay_activity_award, "field 'payActivityAward'"), R.id.pay_activity_award, "field 'payActivityAward'");
    target.payActivityLost = finder.castView(finder.findRequiredView(source, R.id.pay_activity_lost, "field 'payActivityLost'"), R.id.pay_activity_lost, "field 'payActivityLost'");
    target.payActivityAddress = finder.castView(finder.findRequiredView(source, R.id.pay_activity_address, "field 'payActivityAddress'"), R.id.pay_activity_address, "field 'payActivityAddress'");
    target.payActivityPrice = finder.castView(finder.findRequiredView(source, R.id.pay_activity_price, "field 'payActivityPrice'"), R.id.pay_activity_price, "field 'payActivityPrice'");
    target.payActivityTotalPrice = finder.castView(finder.findRequiredView(source, R.id.pay_activity_total_price, "field 'payActivityTotalPrice'"), R.id.pay_activity_total_price, "field 'payActivityTotalPrice'");
    // From here on each view is needed both as a field and as a click source, so it is looked up
    // once and reused for the field, the unbinder record and the listener.
    view = finder.findRequiredView(source, R.id.pay_ali_payment_image, "field 'payAliPaymentImage' and method 'onViewClicked'");
    target.payAliPaymentImage = finder.castView(view, R.id.pay_ali_payment_image, "field 'payAliPaymentImage'");
    unbinder.aliPaymentImageView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_wechat_payment_image, "field 'payWechatPaymentImage' and method 'onViewClicked'");
    target.payWechatPaymentImage = finder.castView(view, R.id.pay_wechat_payment_image, "field 'payWechatPaymentImage'");
    unbinder.wechatPaymentImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_balance_payment_image, "field 'payBalancePaymentImage' and method 'onViewClicked'");
    target.payBalancePaymentImage = finder.castView(view, R.id.pay_balance_payment_image, "field 'payBalancePaymentImage'");
    unbinder.balancePaymentImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_button, "field 'payButton' and method 'onViewClicked'");
    target.payButton = finder.castView(view, R.id.pay_button, "field 'payButton'");
    unbinder.payButtonView = view;
    // For the pay button this listener only lasts until PayActivity.updateViews runs, after
    // binding, and sets its own listener on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three layout views are bound for clicks only; they share onViewClicked with their image
    // views, so a tap on either one selects the same payment method.
    view = finder.findRequiredView(source, R.id.pay_ali_payment_layout, "method 'onViewClicked'");
    unbinder.aliPaymentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_wechat_payment_layout, "method 'onViewClicked'");
    unbinder.wechatPaymentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_balance_payment_layout, "method 'onViewClicked'");
    unbinder.balancePaymentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass of the binder can override this to supply an unbinder subclass with its own
   * unbindViews.
   */
  protected PayActivityUnbinder<T> createUnbinder(T target) {
    return new PayActivityUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus every view that received a click listener in bind.
   */
  protected static class PayActivityUnbinder<T extends PayActivity> implements Unbinder {
    private T target;

    View aliPaymentLayoutView;

    View wechatPaymentLayoutView;

    View balancePaymentLayoutView;

    View payButtonView;

    View aliPaymentImageView;

    View wechatPaymentImageView;

    View balancePaymentImageView;

    protected PayActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the target after clearing releases the activity and marks this unbinder as used
      // up.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.payActivityUserAvatar = null;
      target.payActivityUserName = null;
      target.payActivityType = null;
      target.payActivityAward = null;
      target.payActivityLost = null;
      target.payActivityAddress = null;
      target.payActivityPrice = null;
      target.payActivityTotalPrice = null;
      // Listeners are cleared through the stored views and not through target fields, because the
      // fields are nulled in this same pass and the layout views have no field at all.
      aliPaymentLayoutView.setOnClickListener(null);
      target.payAliPaymentImage = null;
      wechatPaymentLayoutView.setOnClickListener(null);
      target.payWechatPaymentImage = null;
      balancePaymentLayoutView.setOnClickListener(null);
      target.payBalancePaymentImage = null;
      payButtonView.setOnClickListener(null);
      target.payButton = null;
      aliPaymentImageView.setOnClickListener(null);
      wechatPaymentImageView.setOnClickListener(null);
      balancePaymentImageView.setOnClickListener(null);
    }
  }
}
