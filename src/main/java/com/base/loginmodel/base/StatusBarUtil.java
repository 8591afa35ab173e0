package com.base.loginmodel.base;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** The status bar's colour. */
public class StatusBarUtil {

    /** Draws the status bar in the colour (an opaque bar; no effect before Android 5). */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
