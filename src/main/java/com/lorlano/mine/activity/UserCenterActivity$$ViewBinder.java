/*
 * Connects a UserCenterActivity to its seven views: the avatar image, the nickname, name, sex and
 * address text views, the tab layout and the view pager. bind only assigns fields on the target
 * and attaches no listeners, so the unbinder holds nothing but the target. unbind sets all seven
 * fields back to null and then clears the target, so calling it twice throws
 * IllegalStateException.
 */
package com.lorlano.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ViewBinder<T> {
    @Override 
    public Unbinder bind(final Finder finder, final T target, Object source) {
        UserCenterUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the source, and castView converts the
        // view to the field's declared type. The quoted text names the field in those failure
        // messages, so a layout missing any of these seven ids stops binding.
        target.userAvatarImg = finder.castView(finder.findRequiredView(source, R.id.user_avatar_img, "field 'userAvatarImg'"), R.id.user_avatar_img, "field 'userAvatarImg'");
        target.userNickText = finder.castView(finder.findRequiredView(source, R.id.user_nick_text, "field 'userNickText'"), R.id.user_nick_text, "field 'userNickText'");
        target.userName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        target.userSex = finder.castView(finder.findRequiredView(source, R.id.user_sex, "field 'userSex'"), R.id.user_sex, "field 'userSex'");
        target.userAddress = finder.castView(finder.findRequiredView(source, R.id.user_address, "field 'userAddress'"), R.id.user_address, "field 'userAddress'");
        target.tablayout = finder.castView(finder.findRequiredView(source, R.id.user_center_activity_tablayout, "field 'tablayout'"), R.id.user_center_activity_tablayout, "field 'tablayout'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.user_center_activity_viewpager, "field 'viewpager'"), R.id.user_center_activity_viewpager, "field 'viewpager'");
        // Nothing is stored on the unbinder here, since no listener needs removing later.
        return unbinder;
    }

    protected UserCenterUnbinder<T> createUnbinder(T target) {
        return new UserCenterUnbinder<>(target);
    }

    protected static class UserCenterUnbinder<T extends UserCenterActivity> implements Unbinder {
        private T target;

        protected UserCenterUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Nulling the target makes the check above catch a repeated unbind.
            target = null;
        }

        /**
         * Clears every field bind assigned, so the activity keeps no view references after
         * unbinding.
         */
        protected void unbindViews(T target) {
            target.userAvatarImg = null;
            target.userNickText = null;
            target.userName = null;
            target.userSex = null;
            target.userAddress = null;
            target.tablayout = null;
            target.viewpager = null;
        }
    }
}
