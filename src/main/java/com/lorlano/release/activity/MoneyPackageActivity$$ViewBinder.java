/*
 * Butter Knife view binder for MoneyPackageActivity. bind looks up the amount and count EditTexts
 * in source and stores them in the target's fields. It routes clicks on the share and confirm
 * views to target.onViewClicked through DebouncingOnClickListener. It returns an unbinder that
 * keeps the two click views, so unbind can later null the fields and detach the listeners. bind
 * has to run before unbind, and unbind works only once.
 */
package com.lorlano.release.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class MoneyPackageActivity$$ViewBinder<T extends com.lorlano.release.activity.MoneyPackageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be stored in it as soon as it is
    // found.
    MoneyPackageUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView converts the view to the EditText field type, and the description strings name the
    // field in any error raised for this id.
    target.mmoneyPackagePrice = finder.castView(finder.findRequiredView(source, R.id.mmoney_package_price, "field 'mmoneyPackagePrice'"), R.id.mmoney_package_price, "field 'mmoneyPackagePrice'");
    target.mmoneyPackageNum = finder.castView(finder.findRequiredView(source, R.id.mmoney_package_num, "field 'mmoneyPackageNum'"), R.id.mmoney_package_num, "field 'mmoneyPackageNum'");
    // Both click views share one handler; onViewClicked tells them apart by view id.
    unbinder.shareView = view = finder.findRequiredView(source, R.id.money_package_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.buttonView = view = finder.findRequiredView(source, R.id.money_package_button, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected MoneyPackageUnbinder<T> createUnbinder(T target) {
    return new MoneyPackageUnbinder<T>(target);
  }

  protected static class MoneyPackageUnbinder<T extends com.lorlano.release.activity.MoneyPackageActivity> implements Unbinder {
    private T activity;

    View shareView;

    View buttonView;

    protected MoneyPackageUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      // The activity reference is nulled after the first call, so a second unbind lands here and
      // throws.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(activity);
      activity = null;
    }

    protected void unbindViews(T activity) {
      activity.mmoneyPackagePrice = null;
      activity.mmoneyPackageNum = null;

      // Removing the listeners drops the anonymous listeners' references to the activity.
      shareView.setOnClickListener(null);
      buttonView.setOnClickListener(null);
    }
  }
}
