/*
 * Looks up the tab layout and the view pager by id and casts them into the activity's fields. It
 * returns an unbinder that nulls both fields; there are no click bindings, so unbinding only
 * clears fields.
 */
package com.lorlano.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class MyTransactActivity$$ViewBinder<T extends MyTransactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MyTransactActivityUnbinder<T> unbinder = createUnbinder(target);
    // Both lookups are required, so a layout missing either id fails at bind time with an error
    // naming the field.
    target.tablayout = finder.castView(finder.findRequiredView(source, R.id.my_transact_activity_tablayout, "field 'tablayout'"), R.id.my_transact_activity_tablayout, "field 'tablayout'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.my_transact_activity_viewpager, "field 'viewpager'"), R.id.my_transact_activity_viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected MyTransactActivityUnbinder<T> createUnbinder(T target) {
    return new MyTransactActivityUnbinder<>(target);
  }

  protected static class MyTransactActivityUnbinder<T extends MyTransactActivity> implements Unbinder {
    private T target;

    protected MyTransactActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tablayout = null;
      target.viewpager = null;
    }
  }
}
