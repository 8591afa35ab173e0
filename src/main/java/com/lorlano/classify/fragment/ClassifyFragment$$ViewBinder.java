/*
 * Assigns ClassifyFragment's returnImage and recyclerView fields from views found by id, and
 * returns an unbinder that sets them back to null. The finder's required-view lookup fails if
 * either id is missing. The unbinder keeps the fragment only until unbind runs, and unbind may be
 * called only once.
 */
package com.lorlano.classify.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and holds the target until unbind.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string goes into the finder's error if the view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    view = finder.findRequiredView(source, R.id.classify_fragment_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.classify_fragment_recyclerview, "field 'recyclerView'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that also clears its own fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends ClassifyFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference stops the unbinder from holding the fragment and marks the bindings
      // as cleared.
      target = null;
    }

    protected void unbindViews(T target) {
      target.returnImage = null;
      target.recyclerView = null;
    }
  }
}
