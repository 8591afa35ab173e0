/*
 * Stand-in for the Umeng social SDK (not served by any registry): shares a title, text and link to a platform
 * without the platform's app. A share with a platform and something to share is done: the listener hears
 * onStart, then onResult on the main thread; without them it hears onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private SHARE_MEDIA platform;
    private String title;
    private String text;
    private String targetUrl;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA to = platform;
        final UMShareListener answer = listener;
        final boolean done = to != null && (notEmpty(title) || notEmpty(text) || notEmpty(targetUrl));
        if (answer == null) {
            return;
        }
        answer.onStart(to);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    answer.onResult(to);
                } else {
                    answer.onError(to, new IllegalArgumentException("nothing to share"));
                }
            }
        });
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
