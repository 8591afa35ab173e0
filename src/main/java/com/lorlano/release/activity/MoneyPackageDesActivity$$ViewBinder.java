/*
 * Butter Knife view binder for MoneyPackageDesActivity. bind finds the single required button in
 * source and sends its clicks to target.onViewClicked through DebouncingOnClickListener. The
 * button is kept in the returned unbinder so that unbind can remove its listener. Because the
 * activity reference is nulled after unbind, a second unbind throws. No fields of the activity are
 * assigned, since the activity declares no bound views.
 */
package com.lorlano.release.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class MoneyPackageDesActivity$$ViewBinder<T extends com.lorlano.release.activity.MoneyPackageDesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    MoneyPackageDesUnbinder<T> unbinder = createUnbinder(target);
    View view;
    unbinder.button = view = finder.findRequiredView(source, R.id.money_package_des_button, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected MoneyPackageDesUnbinder<T> createUnbinder(T target) {
    return new MoneyPackageDesUnbinder<T>(target);
  }

  protected static class MoneyPackageDesUnbinder<T extends com.lorlano.release.activity.MoneyPackageDesActivity> implements Unbinder {
    private T activity;

    View button;

    protected MoneyPackageDesUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      // This guard makes unbind usable only once per bind.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(activity);
      activity = null;
    }

    protected void unbindViews(T activity) {
      // Clearing the listener releases the anonymous listener's hold on the activity.
      button.setOnClickListener(null);
    }
  }
}
