/*
 * Connects MessageFragment's two annotated view fields to views in the inflated layout. bind looks
 * up each view by id as required, casts it to the field's type and stores it on the target. The
 * returned unbinder later sets both fields back to null.
 */
package com.lorlano.message.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field and is used in the error raised if the id is not
    // found.
    target.returnImage = finder.castView(finder.findRequiredView(source, R.id.return_image, "field 'returnImage'"), R.id.return_image, "field 'returnImage'");
    target.messageConversationList = finder.castView(finder.findRequiredView(source, R.id.message_conversation_list, "field 'messageConversationList'"), R.id.message_conversation_list, "field 'messageConversationList'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends MessageFragment> implements Unbinder {

    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding a second time throws, because the first call clears the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.returnImage = null;
      target.messageConversationList = null;
    }
  }
}
