/*
 * Shows a short toast, and does nothing when the context or the message is null or the message is
 * empty.
 */
package com.utilmodule;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String message) {
        if (context != null && message != null && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
