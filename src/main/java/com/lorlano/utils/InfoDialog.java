package com.lorlano.utils;

import android.app.Activity;

/** The share sheet under the name the settings screen uses: show(title, text, url) shares as ShareHelper does. */
public class InfoDialog extends ShareHelper {

    /** @param dealId the notice shared; "" for none */
    public InfoDialog(Activity activity, String dealId) {
        super(activity, dealId);
    }

    public void show(String title, String text, String url) {
        share(title, text, url);
    }
}
