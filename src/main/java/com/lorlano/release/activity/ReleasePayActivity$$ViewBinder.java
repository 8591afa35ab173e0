/*
 * Connects ReleasePayActivity's nine view fields to its layout and routes clicks on the three
 * payment rows to the activity's onViewClicked. bind fills each field through the Finder. It then
 * records each payment row in an InnerUnbinder while attaching a debouncing listener to it. unbind
 * may be called once; it nulls the fields and removes those three listeners.
 */
package com.lorlano.release.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class ReleasePayActivity$$ViewBinder<T extends com.lorlano.release.activity.ReleasePayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // Each lookup fails if the id is missing from source or the view is not the field's type, and
    // the quoted text names the field in the error.
    target.releasePayActivityAvatar = finder.castView(finder.findRequiredView(source, R.id.release_pay_activity_avatar, "field 'releasePayActivityAvatar'"), R.id.release_pay_activity_avatar, "field 'releasePayActivityAvatar'");
    target.releasePayActivityName = finder.castView(finder.findRequiredView(source, R.id.release_pay_activity_name, "field 'releasePayActivityName'"), R.id.release_pay_activity_name, "field 'releasePayActivityName'");
    target.releaseActivityReward = finder.castView(finder.findRequiredView(source, R.id.release_activity_reward, "field 'releaseActivityReward'"), R.id.release_activity_reward, "field 'releaseActivityReward'");
    target.releaseActivityRedpackage = finder.castView(finder.findRequiredView(source, R.id.release_activity_redpackage, "field 'releaseActivityRedpackage'"), R.id.release_activity_redpackage, "field 'releaseActivityRedpackage'");
    target.payActivityTotalPrice = finder.castView(finder.findRequiredView(source, R.id.pay_activity_total_price, "field 'payActivityTotalPrice'"), R.id.pay_activity_total_price, "field 'payActivityTotalPrice'");
    target.payAliPaymentImage = finder.castView(finder.findRequiredView(source, R.id.pay_ali_payment_image, "field 'payAliPaymentImage'"), R.id.pay_ali_payment_image, "field 'payAliPaymentImage'");
    target.payWechatPaymentImage = finder.castView(finder.findRequiredView(source, R.id.pay_wechat_payment_image, "field 'payWechatPaymentImage'"), R.id.pay_wechat_payment_image, "field 'payWechatPaymentImage'");
    target.payBalancePaymentImage = finder.castView(finder.findRequiredView(source, R.id.pay_balance_payment_image, "field 'payBalancePaymentImage'"), R.id.pay_balance_payment_image, "field 'payBalancePaymentImage'");
    target.payButton = finder.castView(finder.findRequiredView(source, R.id.pay_button, "field 'payButton'"), R.id.pay_button, "field 'payButton'");
    // The payment rows are not fields of the activity, so the unbinder's reference is the only way
    // to reach them again when unbinding.
    View view;
    view = finder.findRequiredView(source, R.id.pay_ali_payment_layout, "method 'onViewClicked'");
    unbinder.payAliLayoutView = view;
    // Debounced so rapid repeat taps are dropped. The clicked row is passed on, and the activity
    // picks the payment type from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_wechat_payment_layout, "method 'onViewClicked'");
    unbinder.payWechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_balance_payment_layout, "method 'onViewClicked'");
    unbinder.payBalanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply an InnerUnbinder subclass with more to
   * release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.lorlano.release.activity.ReleasePayActivity> implements Unbinder {
    private T target;

    View payAliLayoutView;

    View payWechatLayoutView;

    View payBalanceLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is set to null after releaseFields, so a
      // second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    /**
     * Expects a completed bind, since it calls setOnClickListener on each recorded row without a
     * null check.
     */
    protected void releaseFields(T target) {
      target.releasePayActivityAvatar = null;
      target.releasePayActivityName = null;
      target.releaseActivityReward = null;
      target.releaseActivityRedpackage = null;
      target.payActivityTotalPrice = null;
      target.payAliPaymentImage = null;
      target.payWechatPaymentImage = null;
      target.payBalancePaymentImage = null;
      target.payButton = null;
      payAliLayoutView.setOnClickListener(null);
      payWechatLayoutView.setOnClickListener(null);
      payBalanceLayoutView.setOnClickListener(null);
    }
  }
}
