/*
 * Connects five fields of the announcement detail screen to the views with ids
 * announcement_info_title, _time, _content, _image and _imageview. It returns an unbinder that
 * sets the same five fields back to null. Each lookup fails if the id is missing or the view
 * cannot be cast to the field's type, and the quoted field name appears in that error.
 */
package com.lorlano.message.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class AnnouncementInfoActivity$$ViewBinder<T extends AnnouncementInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.announcement_info_title, "field 'announcementInfoTitle'");
    target.announcementInfoTitle = finder.castView(view, R.id.announcement_info_title, "field 'announcementInfoTitle'");
    view = finder.findRequiredView(source, R.id.announcement_info_time, "field 'announcementInfoTime'");
    target.announcementInfoTime = finder.castView(view, R.id.announcement_info_time, "field 'announcementInfoTime'");
    view = finder.findRequiredView(source, R.id.announcement_info_content, "field 'announcementInfoContent'");
    target.announcementInfoContent = finder.castView(view, R.id.announcement_info_content, "field 'announcementInfoContent'");
    view = finder.findRequiredView(source, R.id.announcement_info_image, "field 'announcementInfoImage'");
    target.announcementInfoImage = finder.castView(view, R.id.announcement_info_image, "field 'announcementInfoImage'");
    view = finder.findRequiredView(source, R.id.announcement_info_imageview, "field 'announcementInfoImageview'");
    target.announcementInfoImageview = finder.castView(view, R.id.announcement_info_imageview, "field 'announcementInfoImageview'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder, for example one whose releaseViews also
   * clears extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends AnnouncementInfoActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target is nulled after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Must clear the same fields that bind set, so any field added to bind belongs here too.
     */
    protected void releaseViews(T target) {
      target.announcementInfoTitle = null;
      target.announcementInfoTime = null;
      target.announcementInfoContent = null;
      target.announcementInfoImage = null;
      target.announcementInfoImageview = null;
    }
  }
}
