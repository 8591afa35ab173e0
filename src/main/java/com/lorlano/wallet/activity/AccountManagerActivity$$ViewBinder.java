/*
 * Connects AccountManagerActivity's account list and add button to views found in the given
 * source, and returns an unbinder that reverses this later. bind looks up each required view by id
 * and casts it into the target's field. It keeps the button's view on the unbinder and routes that
 * view's clicks through a debouncing listener to onViewClicked. unbind may be called once; a
 * second call throws because the target reference has been cleared.
 */
package com.lorlano.wallet.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class AccountManagerActivity$$ViewBinder<T extends AccountManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable view can be stored on it as soon
    // as it is found.
    AccountManagerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.recycerView = finder.castView(finder.findRequiredView(source, R.id.account_manager_recycerView, "field 'recycerView'"), R.id.account_manager_recycerView, "field 'recycerView'");
    view = finder.findRequiredView(source, R.id.add_account_button, "field 'addAccountButton' and method 'onViewClicked'");
    target.addAccountButton = finder.castView(view, R.id.add_account_button, "field 'addAccountButton'");
    // Kept here so unbindViews can detach the click listener through its own reference rather than
    // through the target's field.
    unbinder.addAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected AccountManagerUnbinder<T> createUnbinder(T target) {
    return new AccountManagerUnbinder<T>(target);
  }

  protected static class AccountManagerUnbinder<T extends AccountManagerActivity> implements Unbinder {
    private T target;

    View addAccountView;

    protected AccountManagerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.recycerView = null;

      // Removing the listener drops the anonymous class's reference to the target.
      addAccountView.setOnClickListener(null);
      target.addAccountButton = null;
    }
  }
}
