/*
 * Connects a SetUserNickActivity to its layout and later undoes that link. bind finds the nickname
 * edit field and the commit button in the source, stores the field on the activity, and keeps the
 * button on the unbinder so its listener can be removed later. unbind works once per bind, because
 * it clears its target.
 */
package com.lorlano.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class SetUserNickActivity$$ViewBinder<T extends SetUserNickActivity> implements ViewBinder<T> {
    @Override 
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made first so the commit view can be recorded on it while binding;
        // subclasses can supply their own through createUnbinder.
        SetUserNickUnbinder<T> unbinder = createUnbinder(target);
        target.userNickEdti = finder.castView(finder.findRequiredView(source, R.id.user_nick_edti, "field 'userNickEdti'"), R.id.user_nick_edti, "field 'userNickEdti'");
        unbinder.commitView = finder.findRequiredView(source, R.id.user_nick_commit, "method 'onViewClicked'");
        // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat taps,
        // and reach onViewClicked with the clicked view, which the activity switches on by id.
        unbinder.commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected SetUserNickUnbinder<T> createUnbinder(T target) {
        return new SetUserNickUnbinder<>(target);
    }

    protected static class SetUserNickUnbinder<T extends SetUserNickActivity> implements Unbinder {
        private T target;

        View commitView;

        protected SetUserNickUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Nulling the target after unbindViews is what makes the check above throw on a second
            // unbind.
            target = null;
        }

        protected void unbindViews(T target) {
            target.userNickEdti = null;

            // Detaching the listener stops later taps from reaching an activity whose views are no
            // longer bound.
            commitView.setOnClickListener(null);
        }
    }
}
