/*
 * Binds RechargeRecordActivity's required recycler view into its recycler field and returns an
 * unbinder that clears it. No listeners are attached, so unbinding only nulls that field. A second
 * unbind call throws because the target has already been dropped.
 */
package com.lorlano.wallet.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RechargeRecordActivity$$ViewBinder<T extends RechargeRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RechargeRecordBindingUnbinder<T> unbinder = createUnbinder(target);
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recharge_record_recycler, "field 'recycler'"), R.id.recharge_record_recycler, "field 'recycler'");
    return unbinder;
  }

  protected RechargeRecordBindingUnbinder<T> createUnbinder(T target) {
    return new RechargeRecordBindingUnbinder<T>(target);
  }

  protected static class RechargeRecordBindingUnbinder<T extends RechargeRecordActivity> implements Unbinder {
    private T target;

    protected RechargeRecordBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.recycler = null;
    }
  }
}
