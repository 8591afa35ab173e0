package com.utilmodule;

import android.util.Log;

public class LogUtil {

    public static void log(String message) {
        // Logs at debug level under the tag "lorlano"; a null message is logged as "null".
        Log.d("lorlano", String.valueOf(message));
    }
}
