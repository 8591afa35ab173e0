/*
 * Cancels a shown notification whose id arrives as a decimal string.
 */
package com.lorlano.message.notification;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {

    public static void cancelNotification(Context context, String notifyId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A non-numeric id makes Integer.parseInt throw NumberFormatException.
        notificationManager.cancel(Integer.parseInt(notifyId));
    }

}
