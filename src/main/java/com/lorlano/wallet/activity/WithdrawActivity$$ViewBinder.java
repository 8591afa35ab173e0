/*
 * Binds WithdrawActivity's six required views to its fields. Clicks on the withdrawal-way row, the
 * all-amount text and the withdraw button go to target.onViewClicked. The views that get a
 * listener are also kept in the unbinder, which removes those listeners and nulls every bound
 * field when unbind is called. A second unbind call throws because the target has been cleared.
 */
package com.lorlano.wallet.activity;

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

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    WithdrawBindingUnbinder<T> unbinder = createUnbinder(target);
    // Holds each clickable view long enough to set its field, store it in the unbinder and attach
    // the listener.
    View view;
    view = finder.findRequiredView(source, R.id.witharawal_way_layout, "field 'witharawalWayLayout' and method 'onViewClicked'");
    target.witharawalWayLayout = finder.castView(view, R.id.witharawal_way_layout, "field 'witharawalWayLayout'");
    unbinder.withdrawWayView = view;
    // All three listeners forward to one method that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawalAmount = finder.castView(finder.findRequiredView(source, R.id.withdrawal_amount, "field 'withdrawalAmount'"), R.id.withdrawal_amount, "field 'withdrawalAmount'");
    view = finder.findRequiredView(source, R.id.withdrawal_all_amount, "field 'withdrawalAllAmount' and method 'onViewClicked'");
    target.withdrawalAllAmount = finder.castView(view, R.id.withdrawal_all_amount, "field 'withdrawalAllAmount'");
    unbinder.allAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawl_button, "field 'withdrawlButton' and method 'onViewClicked'");
    target.withdrawlButton = finder.castView(view, R.id.withdrawl_button, "field 'withdrawlButton'");
    unbinder.withdrawButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawalBalance = finder.castView(finder.findRequiredView(source, R.id.withdrawal_balance, "field 'withdrawalBalance'"), R.id.withdrawal_balance, "field 'withdrawalBalance'");
    target.type = finder.castView(finder.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own unbinder.
   */
  protected WithdrawBindingUnbinder<T> createUnbinder(T target) {
    return new WithdrawBindingUnbinder<T>(target);
  }

  /**
   * Keeps the target plus the three views that carry click listeners.
   */
  protected static class WithdrawBindingUnbinder<T extends WithdrawActivity> implements Unbinder {
    private T target;

    View withdrawWayView;

    View allAmountView;

    View withdrawButtonView;

    protected WithdrawBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      // Each listener is removed through its stored view before the matching field is nulled.
      withdrawWayView.setOnClickListener(null);
      target.witharawalWayLayout = null;

      target.withdrawalAmount = null;

      allAmountView.setOnClickListener(null);
      target.withdrawalAllAmount = null;

      withdrawButtonView.setOnClickListener(null);
      target.withdrawlButton = null;

      target.withdrawalBalance = null;
      target.type = null;
    }
  }
}
