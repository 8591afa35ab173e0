/*
 * Attaches four views of a MineFragment's layout to its fields and routes avatar clicks to the
 * fragment's onViewClicked. The avatar view is looked up once and serves both the field and the
 * click listener. The unbinder keeps that view so it can drop the listener when the fields are
 * released.
 */
package com.lorlano.mine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    MineViewUnbinder<T> unbinder = createUnbinder(target);
    target.returnImage = finder.castView(finder.findRequiredView(source, R.id.return_image, "field 'returnImage'"), R.id.return_image, "field 'returnImage'");
    View view;
    view = finder.findRequiredView(source, R.id.mine_user_avatar_img, "field 'avatarImg' and method 'onViewClicked'");
    target.avatarImg = finder.castView(view, R.id.mine_user_avatar_img, "field 'avatarImg'");
    unbinder.avatarView = view;
    // A debounced listener forwards the click. target is final so that the anonymous class can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_userName = finder.castView(finder.findRequiredView(source, R.id.mine_user_name_text, "field 'tv_userName'"), R.id.mine_user_name_text, "field 'tv_userName'");
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.mine_user_info_recyclerview, "field 'recyclerview'"), R.id.mine_user_info_recyclerview, "field 'recyclerview'");
    return unbinder;
  }

  protected MineViewUnbinder<T> createUnbinder(T target) {
    return new MineViewUnbinder<T>(target);
  }

  protected static class MineViewUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    /**
     * Held only so that releaseViews can remove the avatar's click listener.
     */
    View avatarView;

    protected MineViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.returnImage = null;
      // The listener is cleared together with the fields, so the view no longer calls back into
      // the released fragment.
      avatarView.setOnClickListener(null);
      target.avatarImg = null;
      target.tv_userName = null;
      target.recyclerview = null;
    }
  }
}
