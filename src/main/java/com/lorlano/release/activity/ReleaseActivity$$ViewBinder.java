/*
 * Wires ReleaseActivity's two buttons to its onViewClicked for ButterKnife and returns an unbinder
 * that removes those listeners. Neither button is assigned to a field in the activity, so the
 * unbinder keeps its own references to both views and clears their listeners through those.
 */
package com.lorlano.release.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class ReleaseActivity$$ViewBinder<T extends ReleaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ReleaseActivity$$ViewBinder.ReleaseActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description in its message if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.release_activity_find_button, "method 'onViewClicked'");
    unbinder.findButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_activity_receive_button, "method 'onViewClicked'");
    unbinder.receiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected ReleaseActivityUnbinder<T> createUnbinder(T target) {
    return new ReleaseActivityUnbinder<>(target);
  }

  protected static class ReleaseActivityUnbinder<T extends ReleaseActivity> implements Unbinder {
    private T target;

    View findButtonView;

    View receiveButtonView;

    protected ReleaseActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Calling unbind a second time throws, because the first call cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * Only the listeners are cleared here, since the activity has no bound fields to null.
     */
    protected void unbindViews(T target) {
      findButtonView.setOnClickListener(null);
      receiveButtonView.setOnClickListener(null);
    }
  }
}
