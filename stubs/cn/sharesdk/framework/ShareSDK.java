/* Stand-in for ShareSDK (not served by any registry): the app only initialises it; nothing signs in through it. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
