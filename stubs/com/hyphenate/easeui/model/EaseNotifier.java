/* Stand-in for EaseUI's notifier: the ids of its new-message notifications (public here, as the app reads them). */
package com.hyphenate.easeui.model;

public class EaseNotifier {

    public static int notifyID = 341;
    public static int foregroundNotifyID = 365;
}
