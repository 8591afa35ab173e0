/*
 * Binds UserInfoActivity's views: bind finds the recycler view and the authentication view in the
 * source, assigns them to the target's fields, and sends debounced clicks on the authentication
 * view to the target's onViewClicked. The returned unbinder keeps the clicked view so that unbind
 * can remove its listener and clear both fields.
 */
package com.lorlano.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.user_info_recyclerview, "field 'recyclerview'"), R.id.user_info_recyclerview, "field 'recyclerview'");
    View view;
    view = finder.findRequiredView(source, R.id.user_info_authent, "field 'userInfoAuthent' and method 'onViewClicked'");
    target.userInfoAuthent = finder.castView(view, R.id.user_info_authent, "field 'userInfoAuthent'");
    // Kept in the unbinder because the target's field is cleared on unbind, while the listener
    // still has to be removed from this view.
    unbinder.authentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends UserInfoActivity> implements Unbinder {
    private T target;

    View authentView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is set to null after the first one completes.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindTarget(target);
      this.target = null;
    }

    /**
     * Removes the click listener and clears both target fields.
     */
    protected void unbindTarget(T target) {
      target.recyclerview = null;
      authentView.setOnClickListener(null);
      target.userInfoAuthent = null;
    }
  }
}
