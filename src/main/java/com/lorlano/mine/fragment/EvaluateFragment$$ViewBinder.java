/*
 * Copies the two views an EvaluateFragment needs out of its inflated layout into the fragment's
 * fields, and returns an unbinder that later sets those fields back to null. bind looks each view
 * up by id and casts it to the field's declared type. The unbinder holds on to the fragment only
 * until unbind runs.
 */
package com.lorlano.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class EvaluateFragment$$ViewBinder<T extends EvaluateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    EvaluateViewUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.evaluate_fragment_recyclerview, "field 'recyclerview'"), R.id.evaluate_fragment_recyclerview, "field 'recyclerview'");
    target.evaluateText = finder.castView(finder.findRequiredView(source, R.id.evaluate_text, "field 'evaluateText'"), R.id.evaluate_text, "field 'evaluateText'");
    return unbinder;
  }

  protected EvaluateViewUnbinder<T> createUnbinder(T target) {
    return new EvaluateViewUnbinder<T>(target);
  }

  protected static class EvaluateViewUnbinder<T extends EvaluateFragment> implements Unbinder {
    private T target;

    protected EvaluateViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: the first call clears target, so a second call throws instead
      // of releasing the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.recyclerview = null;
      target.evaluateText = null;
    }
  }
}
