/*
 * Binds the evaluation screen's content editor, photo list, the two rating labels and the two
 * rating icons into the activity's fields. It also attaches click listeners for the submit button
 * and the two rating layouts, and each of them forwards to onViewClicked. The unbinder keeps the
 * three clickable views so unbind can null the fields and detach their listeners. A second unbind
 * throws.
 */
package com.lorlano.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    EvaluateActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails at bind time if the id is missing from the layout, and castView fails
    // if the view is not of the field's type. The description string names the field in that
    // error.
    target.evaluateActivityContent = finder.castView(finder.findRequiredView(source, R.id.evaluate_activity_content, "field 'evaluateActivityContent'"), R.id.evaluate_activity_content, "field 'evaluateActivityContent'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.evaluate_activity_upload_recyclerView, "field 'recyclerView'"), R.id.evaluate_activity_upload_recyclerView, "field 'recyclerView'");
    target.goodsAssess = finder.castView(finder.findRequiredView(source, R.id.goods_assess, "field 'goodsAssess'"), R.id.goods_assess, "field 'goodsAssess'");
    target.badAssess = finder.castView(finder.findRequiredView(source, R.id.bad_assess, "field 'badAssess'"), R.id.bad_assess, "field 'badAssess'");
    target.goodsAssessIcon = finder.castView(finder.findRequiredView(source, R.id.goods_assess_icon, "field 'goodsAssessIcon'"), R.id.goods_assess_icon, "field 'goodsAssessIcon'");
    target.badAssessIcon = finder.castView(finder.findRequiredView(source, R.id.bad_assess_icon, "field 'badAssessIcon'"), R.id.bad_assess_icon, "field 'badAssessIcon'");
    // The method name in the description only appears in error messages; the real dispatch is the
    // doClick body below.
    unbinder.evaluateButtonView = finder.findRequiredView(source, R.id.evaluate_button, "method 'onViewClicked'");
    unbinder.evaluateButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so target stays reachable until
        // clearFields removes the listener.
        target.onViewClicked(p0);
      }
    });
    unbinder.goodsLayoutView = finder.findRequiredView(source, R.id.goods_assess_layout, "method 'onViewClicked'");
    unbinder.goodsLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.badLayoutView = finder.findRequiredView(source, R.id.bad_assess_layout, "method 'onViewClicked'");
    unbinder.badLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected EvaluateActivityUnbinder<T> createUnbinder(T target) {
    return new EvaluateActivityUnbinder<>(target);
  }

  protected static class EvaluateActivityUnbinder<T extends EvaluateActivity> implements Unbinder {
    private T target;

    View evaluateButtonView;

    View goodsLayoutView;

    View badLayoutView;

    protected EvaluateActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.evaluateActivityContent = null;
      target.recyclerView = null;
      target.goodsAssess = null;
      target.badAssess = null;
      target.goodsAssessIcon = null;
      target.badAssessIcon = null;

      // Listeners are cleared after the fields; clearFields reaches these views through the
      // unbinder because the activity holds no reference to them.
      evaluateButtonView.setOnClickListener(null);
      goodsLayoutView.setOnClickListener(null);
      badLayoutView.setOnClickListener(null);
    }
  }
}
