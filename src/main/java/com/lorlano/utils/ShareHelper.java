package com.lorlano.utils;

import android.app.Activity;

import com.base.dialogmodel.SharePopup;
import com.lorlano.main.api.ShareDoneRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.utilmodule.ToastUtil;

/**
 * Shares a notice: the share sheet (SharePopup) offers the platforms, the share service shares the title, text
 * and link to the one picked, and a finished share of a notice is reported to the server (deal/share_done).
 */
public class ShareHelper {

    /** The platforms of SharePopup's codes 0 to 3 (WeChat, WeChat moments, QQ, Qzone). */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    protected final Activity activity;
    private final String dealId;

    /** @param dealId the notice shared; "" for none */
    public ShareHelper(Activity activity, String dealId) {
        this.activity = activity;
        this.dealId = dealId;
    }

    public void share(final String title, final String text, final String url) {
        new SharePopup(activity, true, new SharePopup.ShareListener() {
            @Override
            public void onSelect(int type) {
                if (type < PLATFORMS.length) {
                    new ShareAction(activity).setPlatform(PLATFORMS[type]).withTitle(title).withText(text)
                            .withTargetUrl(url).setCallback(shareListener).share();
                }
            }
        }).show();
    }

    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(activity, "分享成功");
            if (dealId != null && !dealId.isEmpty()) {
                ShareDoneRequest.shareDone(dealId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(activity, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(activity, "分享已取消");
        }
    };
}
