/*
 * Butter Knife view binder for MyReleaseActivity. bind looks up the tab layout and view pager in
 * source, casts them and assigns them to the target's fields. There are no click bindings, so the
 * unbinder keeps no views and only nulls those two fields on unbind. A second unbind throws
 * because the activity reference is cleared after the first.
 */
package com.lorlano.release.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class MyReleaseActivity$$ViewBinder<T extends com.lorlano.release.activity.MyReleaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyReleaseUnbinder<T> unbinder = createUnbinder(target);
    target.tablayout = finder.castView(finder.findRequiredView(source, R.id.my_release_activity_tablayout, "field 'tablayout'"), R.id.my_release_activity_tablayout, "field 'tablayout'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.my_release_activity_viewpager, "field 'viewpager'"), R.id.my_release_activity_viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected MyReleaseUnbinder<T> createUnbinder(T target) {
    return new MyReleaseUnbinder<T>(target);
  }

  protected static class MyReleaseUnbinder<T extends com.lorlano.release.activity.MyReleaseActivity> implements Unbinder {
    private T activity;

    protected MyReleaseUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(activity);
      activity = null;
    }

    protected void unbindViews(T activity) {
      activity.tablayout = null;
      activity.viewpager = null;
    }
  }
}
