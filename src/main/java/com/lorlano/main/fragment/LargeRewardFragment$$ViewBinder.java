/*
 * Assigns a LargeRewardFragment's recyclerview field from the view with id
 * large_reward_fragment_recyclerview and returns an unbinder that sets the field back to null.
 * bind has to run before the fragment touches the field, and the unbinder can be used only once.
 */
package com.lorlano.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class LargeRewardFragment$$ViewBinder<T extends LargeRewardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // The unbinder is created before the lookup and keeps the target so that unbind can clear the
    // field later.
    LargeRewardUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.large_reward_fragment_recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.large_reward_fragment_recyclerview, "field 'recyclerview'");
    return unbinder;
  }

  protected LargeRewardUnbinder<T> createUnbinder(T target) {
    return new LargeRewardUnbinder<T>(target);
  }

  protected static class LargeRewardUnbinder<T extends LargeRewardFragment> implements Unbinder {
    private T target;

    protected LargeRewardUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already nulled by the first and throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.recyclerview = null;
    }
  }
}
