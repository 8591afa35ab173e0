/*
 * Connects a SettingsActivity to its settings list and logout button. bind stores the list as the
 * activity's recyclerView and wires the logout view so a debounced tap calls onViewClicked. It
 * keeps that view on the unbinder, whose unbind clears the list field and the listener and then
 * nulls its target, so a second unbind throws IllegalStateException.
 */
package com.lorlano.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
    @Override 
    public Unbinder bind(final Finder finder, final T target, Object source) {
        SettingsUnbinder<T> unbinder = createUnbinder(target);
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.settings_recyclerView, "field 'recyclerView'"), R.id.settings_recyclerView, "field 'recyclerView'");
        // The logout view is held only by the unbinder, not the activity, because its one use is
        // removing the listener later.
        unbinder.logoutView = finder.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
        unbinder.logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected SettingsUnbinder<T> createUnbinder(T target) {
        return new SettingsUnbinder<>(target);
    }

    protected static class SettingsUnbinder<T extends SettingsActivity> implements Unbinder {
        private T target;

        View logoutView;

        protected SettingsUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Clearing the target is what lets the check above catch a repeated unbind.
            target = null;
        }

        protected void unbindViews(T target) {
            target.recyclerView = null;

            // Removing the listener keeps later taps from calling into the activity after
            // unbinding.
            logoutView.setOnClickListener(null);
        }
    }
}
