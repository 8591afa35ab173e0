package com.utilmodule;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** A "yyyy-MM-dd HH:mm" time as the list shows it: minutes or hours ago within a day, else the date. */
    public static String formatTime(Context context, String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
            long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
            if (minutes < 1) return "刚刚";
            if (minutes < 60) return minutes + "分钟前";
            if (minutes < 24 * 60) return minutes / 60 + "小时前";
            return time.substring(0, 10);
        } catch (Exception e) {
            return time == null ? "" : time;
        }
    }
}
