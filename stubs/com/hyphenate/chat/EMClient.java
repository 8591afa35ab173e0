/*
 * Stand-in for the Hyphenate chat SDK's client (com.hyphenate.chat.EMClient). No chat server can be had:
 * signing in takes any non-empty name, which is kept in the app's preferences, as the SDK keeps its sign-in
 * across runs; conversations live in this process's memory (see EMChatManager).
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** Signs the user in to chat; the answer comes at once. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(101, "invalid user name");
            return;
        }
        prefs().edit().putString("current_user", username).commit();
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        prefs().edit().remove("current_user").commit();
    }

    /** Whether a user is signed in to chat (on this run or an earlier one). */
    public boolean isLoggedInBefore() {
        return getCurrentUser() != null;
    }

    public String getCurrentUser() {
        return prefs().getString("current_user", null);
    }

    /** The SDK's preferences in the app's data; the app hands the SDK no context, so the running app's is taken. */
    private static SharedPreferences prefs() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences("hyphenate_chat", Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running app", e);
        }
    }
}
