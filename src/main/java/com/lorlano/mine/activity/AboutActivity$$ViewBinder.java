/*
 * Looks up the required text view by id in the given source, casts it and stores it in the
 * activity's kefuTel field, then returns an unbinder that later nulls that field.
 */
package com.lorlano.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AboutActivityUnbinder<T> unbinder = createUnbinder(target);
    target.kefuTel = finder.castView(finder.findRequiredView(source, R.id.kefu_tel, "field 'kefuTel'"), R.id.kefu_tel, "field 'kefuTel'");
    return unbinder;
  }

  protected AboutActivityUnbinder<T> createUnbinder(T target) {
    return new AboutActivityUnbinder<>(target);
  }

  protected static class AboutActivityUnbinder<T extends AboutActivity> implements Unbinder {
    private T target;

    protected AboutActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding a second time throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.kefuTel = null;
    }
  }
}
