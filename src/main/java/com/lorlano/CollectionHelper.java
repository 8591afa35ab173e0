package com.lorlano;

import android.content.Context;

import com.hyphenate.chat.EMClient;

/** The chat side of the app. */
public class CollectionHelper {

    /** Chat is ready when a user is signed in to it. */
    public static boolean isReady(Context context) {
        return EMClient.getInstance().isLoggedInBefore();
    }
}
