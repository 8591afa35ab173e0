/*
 * Wires the identity form to its activity. Two edit texts and two image views are looked up, cast
 * and stored in the activity's fields. Three layout views get debounced click listeners, and each
 * of them forwards to onViewClicked, which tells them apart by view id. The unbinder keeps
 * references to those three clickable views so that unbind can null the fields and remove the
 * listeners. Unbind may run only once.
 */
package com.lorlano.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AuthenticationActivityUnbinder<T> unbinder = createUnbinder(target);
    target.et_name = finder.castView(finder.findRequiredView(source, R.id.authentication_activity_edit_name, "field 'et_name'"), R.id.authentication_activity_edit_name, "field 'et_name'");
    target.et_identitycard = finder.castView(finder.findRequiredView(source, R.id.authentication_activity_edit_identitycard, "field 'et_identitycard'"), R.id.authentication_activity_edit_identitycard, "field 'et_identitycard'");
    target.iv_frontageImage = finder.castView(finder.findRequiredView(source, R.id.frontage_image, "field 'iv_frontageImage'"), R.id.frontage_image, "field 'iv_frontageImage'");
    target.iv_oppositeImage = finder.castView(finder.findRequiredView(source, R.id.opposite_image, "field 'iv_oppositeImage'"), R.id.opposite_image, "field 'iv_oppositeImage'");
    // The clickable views are stored on the unbinder, not the activity, so that clearFields can
    // reach them later to detach their listeners.
    unbinder.frontageLayoutView = finder.findRequiredView(source, R.id.authentication_activity_frontage_image_layout, "method 'onViewClicked'");
    // Each listener only passes the clicked view along; the target's switch on its id picks the
    // action.
    unbinder.frontageLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.oppositeLayoutView = finder.findRequiredView(source, R.id.authentication_activity_opposite_image_layout, "method 'onViewClicked'");
    unbinder.oppositeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.confirmView = finder.findRequiredView(source, R.id.authentication_activity_confirm, "method 'onViewClicked'");
    unbinder.confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected AuthenticationActivityUnbinder<T> createUnbinder(T target) {
    return new AuthenticationActivityUnbinder<>(target);
  }

  protected static class AuthenticationActivityUnbinder<T extends AuthenticationActivity> implements Unbinder {
    private T target;

    View frontageLayoutView;

    View oppositeLayoutView;

    View confirmView;

    protected AuthenticationActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because target is set to null after the first, so each unbinder
      // can be used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.et_name = null;
      target.et_identitycard = null;
      target.iv_frontageImage = null;
      target.iv_oppositeImage = null;

      // Removing the listeners drops the anonymous classes' hold on target, so these views no
      // longer keep the activity reachable.
      frontageLayoutView.setOnClickListener(null);
      oppositeLayoutView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }
  }
}
