/*
 * Binds NoticeActivity's annotated fields to views in its layout, wires its click handler, and
 * later undoes both. bind looks up each view by id through the Finder, casts it to the field type
 * and assigns it. For the six clickable views it also records the view in a ViewUnbinder and
 * installs a debouncing listener that forwards to onViewClicked. The returned ViewUnbinder is the
 * only holder of those six view references. Its unbind clears the listeners and nulls every bound
 * field, and it can run only once.
 */
package com.lorlano.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found;
    // releaseViews later needs those references to detach the listeners.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    unbinder.returnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. doClick passes the clicked view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept on the
    // unbinder.
    target.actionbarTitle = finder.castView(finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'"), R.id.actionbar_title, "field 'actionbarTitle'");
    view = finder.findRequiredView(source, R.id.notice_activity_more, "field 'noticeActivityMore' and method 'onViewClicked'");
    target.noticeActivityMore = finder.castView(view, R.id.notice_activity_more, "field 'noticeActivityMore'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_activity_share, "field 'noticeActivityShare' and method 'onViewClicked'");
    target.noticeActivityShare = finder.castView(view, R.id.notice_activity_share, "field 'noticeActivityShare'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.userName = finder.castView(finder.findRequiredView(source, R.id.notice_activity_user_name, "field 'userName'"), R.id.notice_activity_user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.notice_activity_user_avatar, "field 'userAvatar' and method 'onViewClicked'");
    target.userAvatar = finder.castView(view, R.id.notice_activity_user_avatar, "field 'userAvatar'");
    unbinder.avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.noticeActivityType = finder.castView(finder.findRequiredView(source, R.id.notice_activity_type, "field 'noticeActivityType'"), R.id.notice_activity_type, "field 'noticeActivityType'");
    target.noticeActivityAward = finder.castView(finder.findRequiredView(source, R.id.notice_activity_award, "field 'noticeActivityAward'"), R.id.notice_activity_award, "field 'noticeActivityAward'");
    target.noticeActivityLost = finder.castView(finder.findRequiredView(source, R.id.notice_activity_lost, "field 'noticeActivityLost'"), R.id.notice_activity_lost, "field 'noticeActivityLost'");
    target.noticeActivityAddress = finder.castView(finder.findRequiredView(source, R.id.notice_activity_address, "field 'noticeActivityAddress'"), R.id.notice_activity_address, "field 'noticeActivityAddress'");
    target.noticeActivityTime = finder.castView(finder.findRequiredView(source, R.id.notice_activity_time, "field 'noticeActivityTime'"), R.id.notice_activity_time, "field 'noticeActivityTime'");
    target.noticeActivityPrice = finder.castView(finder.findRequiredView(source, R.id.notice_activity_price, "field 'noticeActivityPrice'"), R.id.notice_activity_price, "field 'noticeActivityPrice'");
    view = finder.findRequiredView(source, R.id.contact_button, "field 'contactButton' and method 'onViewClicked'");
    target.contactButton = finder.castView(view, R.id.contact_button, "field 'contactButton'");
    unbinder.contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.noticeActivityContent = finder.castView(finder.findRequiredView(source, R.id.notice_activity_content, "field 'noticeActivityContent'"), R.id.notice_activity_content, "field 'noticeActivityContent'");
    target.noticeActivityImageList = finder.castView(finder.findRequiredView(source, R.id.notice_activity_imageList, "field 'noticeActivityImageList'"), R.id.notice_activity_imageList, "field 'noticeActivityImageList'");
    target.noticeActivityRecommend = finder.castView(finder.findRequiredView(source, R.id.notice_activity_recommend, "field 'noticeActivityRecommend'"), R.id.notice_activity_recommend, "field 'noticeActivityRecommend'");
    target.noticeActivityRecommendTips = finder.castView(finder.findRequiredView(source, R.id.notice_activity_recommend_tips, "field 'noticeActivityRecommendTips'"), R.id.notice_activity_recommend_tips, "field 'noticeActivityRecommendTips'");
    // These two fields are declared as plain View, so the found view is assigned without castView.
    target.noticeActivityRecommendDivider = finder.findRequiredView(source, R.id.notice_activity_recommend_divider, "field 'noticeActivityRecommendDivider'");
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    view = finder.findRequiredView(source, R.id.pay_button, "field 'payButton' and method 'onViewClicked'");
    target.payButton = finder.castView(view, R.id.pay_button, "field 'payButton'");
    unbinder.payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rewardImage = finder.castView(finder.findRequiredView(source, R.id.reward_image, "field 'rewardImage'"), R.id.reward_image, "field 'rewardImage'");
    target.noticeActivityUserVip = finder.castView(finder.findRequiredView(source, R.id.notice_activity_user_vip, "field 'noticeActivityUserVip'"), R.id.notice_activity_user_vip, "field 'noticeActivityUserVip'");
    target.noticeActivityHunter = finder.castView(finder.findRequiredView(source, R.id.notice_activity_hunter, "field 'noticeActivityHunter'"), R.id.notice_activity_hunter, "field 'noticeActivityHunter'");
    // The caller must keep this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * Factory hook: a subclass can return its own ViewUnbinder subtype.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the target plus the six views that carry listeners. Its own references stay valid while
   * the target's fields are being nulled, so the listeners can still be detached.
   */
  protected static class ViewUnbinder<T extends NoticeActivity> implements Unbinder {
    private T target;

    View returnView;

    View moreView;

    View shareView;

    View avatarView;

    View contactView;

    View payView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is nulled below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing target both drops the reference to the activity and marks the bindings as gone
      // for the check above.
      target = null;
    }

    /**
     * Each listener is removed through the unbinder's own view reference before the matching field
     * is nulled; the non-clickable fields are simply set to null.
     */
    protected void releaseViews(T t) {
      returnView.setOnClickListener(null);
      t.returnImage = null;
      t.actionbarTitle = null;
      moreView.setOnClickListener(null);
      t.noticeActivityMore = null;
      shareView.setOnClickListener(null);
      t.noticeActivityShare = null;
      t.userName = null;
      avatarView.setOnClickListener(null);
      t.userAvatar = null;
      t.noticeActivityType = null;
      t.noticeActivityAward = null;
      t.noticeActivityLost = null;
      t.noticeActivityAddress = null;
      t.noticeActivityTime = null;
      t.noticeActivityPrice = null;
      contactView.setOnClickListener(null);
      t.contactButton = null;
      t.noticeActivityContent = null;
      t.noticeActivityImageList = null;
      t.noticeActivityRecommend = null;
      t.noticeActivityRecommendTips = null;
      t.noticeActivityRecommendDivider = null;
      t.divider = null;
      payView.setOnClickListener(null);
      t.payButton = null;
      t.rewardImage = null;
      t.noticeActivityUserVip = null;
      t.noticeActivityHunter = null;
    }
  }
}
