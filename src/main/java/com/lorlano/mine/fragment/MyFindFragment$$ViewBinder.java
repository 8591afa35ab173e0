/*
 * Binds the list view of MyFindFragment. bind finds the required view
 * my_find_fragment_recyclerview in the source, casts it into the fragment's recyclerview field,
 * and returns an unbinder that clears that field again.
 */
package com.lorlano.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class MyFindFragment$$ViewBinder<T extends MyFindFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyFindViewUnbinder<T> unbinder = new MyFindViewUnbinder<T>(target);
    // findRequiredView fails when the layout lacks this id, and its message names the field.
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.my_find_fragment_recyclerview, "field 'recyclerview'"), R.id.my_find_fragment_recyclerview, "field 'recyclerview'");
    return unbinder;
  }

  protected static class MyFindViewUnbinder<T extends MyFindFragment> implements Unbinder {
    private T target;

    protected MyFindViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.recyclerview = null;
      target = null;
    }
  }
}
