/*
 * Stand-in for Umeng push's PushAgent (com.umeng.message): registers the device for push and gives its registration
 * id (device token). The id is made once per installation and kept in the app's own preferences; nothing is pushed.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    /** The push agent of the app (its state lives in the app's preferences). */
    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    /** This device's registration id, made on the first call. */
    public String getRegistrationId() {
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** Reports an app start to the push statistics, which this stand-in does not keep. */
    public void onAppStart() {
    }
}
