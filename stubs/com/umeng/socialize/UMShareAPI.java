/*
 * Stand-in for the Umeng social SDK (not served by any registry): third-party sign-in without the
 * platforms' apps. Each platform has one account on this device (its id made on first use and kept),
 * and getPlatformInfo answers, on the main thread, with that account's small profile.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    /** The action code of a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, String> ACCOUNTS = new EnumMap<>(SHARE_MEDIA.class);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> profile = profile(platform);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    private static Map<String, String> profile(SHARE_MEDIA platform) {
        String uid;
        synchronized (ACCOUNTS) {
            uid = ACCOUNTS.get(platform);
            if (uid == null) {
                uid = UUID.randomUUID().toString().replace("-", "");
                ACCOUNTS.put(platform, uid);
            }
        }
        String name = platform == SHARE_MEDIA.QQ ? "QQ" : platform == SHARE_MEDIA.WEIXIN ? "微信" : "微博";
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        if (platform == SHARE_MEDIA.WEIXIN) data.put("unionid", "u" + uid);
        data.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        data.put("expiration", String.valueOf(System.currentTimeMillis() + 7200000L));
        data.put("screen_name", name + "用户" + uid.substring(0, 4));
        data.put("gender", "男");
        data.put("iconurl", "");
        data.put("province", "");
        data.put("city", "");
        return data;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
