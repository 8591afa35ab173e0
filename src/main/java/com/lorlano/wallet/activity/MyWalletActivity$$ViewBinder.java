/*
 * Ties MyWalletActivity's balance text, info text, and recharge and withdrawal buttons to views in
 * the given source. The three clickable views are stored both on the target and on the returned
 * unbinder. They share one handler, onViewClicked, through separate debouncing listeners, so the
 * handler tells them apart by view id. unbind clears the listeners and fields and may run only
 * once.
 */
package com.lorlano.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MyWalletUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The balance view only displays text, so it gets no listener and the unbinder does not track
    // it.
    target.myBalanceTextview = finder.castView(finder.findRequiredView(source, R.id.my_balance_textview, "field 'myBalanceTextview'"), R.id.my_balance_textview, "field 'myBalanceTextview'");
    view = finder.findRequiredView(source, R.id.my_wallet_info_textview, "field 'myWalletInfoTextview' and method 'onViewClicked'");
    target.myWalletInfoTextview = finder.castView(view, R.id.my_wallet_info_textview, "field 'myWalletInfoTextview'");
    // The local view variable is reused for each clickable view, so each one must be saved on the
    // unbinder before the next lookup overwrites it.
    unbinder.infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_button, "field 'rechargeButton' and method 'onViewClicked'");
    target.rechargeButton = finder.castView(view, R.id.recharge_button, "field 'rechargeButton'");
    unbinder.rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawal_button, "field 'withdrawalButton' and method 'onViewClicked'");
    target.withdrawalButton = finder.castView(view, R.id.withdrawal_button, "field 'withdrawalButton'");
    unbinder.withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected MyWalletUnbinder<T> createUnbinder(T target) {
    return new MyWalletUnbinder<T>(target);
  }

  protected static class MyWalletUnbinder<T extends MyWalletActivity> implements Unbinder {
    private T target;

    /**
     * These hold the clickable views directly, so listeners can be removed independently of the
     * target's fields.
     */
    View infoView;

    View rechargeView;

    View withdrawalView;

    protected MyWalletUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.myBalanceTextview = null;

      // Each listener is removed through the unbinder's own reference, so nulling the matching
      // target field afterwards does not affect this step.
      infoView.setOnClickListener(null);
      target.myWalletInfoTextview = null;

      rechargeView.setOnClickListener(null);
      target.rechargeButton = null;

      withdrawalView.setOnClickListener(null);
      target.withdrawalButton = null;
    }
  }
}
