/*
 * Attaches AddAccountActivity's account-name field and confirm button to views in the given
 * source, and returns an unbinder that undoes this. The text field is cast and stored on the
 * target. The confirm view is kept only on the unbinder, because the activity has no field for it,
 * and its debounced clicks call onViewClicked. Calling unbind a second time throws.
 */
package com.lorlano.wallet.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class AddAccountActivity$$ViewBinder<T extends AddAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AddAccountUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.accountName = finder.castView(finder.findRequiredView(source, R.id.account_name, "field 'accountName'"), R.id.account_name, "field 'accountName'");
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'onViewClicked'");
    // Stored here because unbindViews needs this view to remove its click listener.
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected AddAccountUnbinder<T> createUnbinder(T target) {
    return new AddAccountUnbinder<T>(target);
  }

  protected static class AddAccountUnbinder<T extends AddAccountActivity> implements Unbinder {
    private T target;

    View confirmView;

    protected AddAccountUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind sets target to null at its end, so this guard makes a second call fail with an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.accountName = null;

      confirmView.setOnClickListener(null);
    }
  }
}
