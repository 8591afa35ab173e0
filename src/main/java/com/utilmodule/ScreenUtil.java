package com.utilmodule;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /** The screen's width and height in pixels. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
