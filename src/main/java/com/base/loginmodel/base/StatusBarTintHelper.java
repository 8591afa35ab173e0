/*
 * The constructor adds one tint view to the top of the window's decor view. The setters only
 * change that view's visibility and background, and each new helper adds another view.
 */
package com.base.loginmodel.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Tints the status bar of a screen with a translucent status bar: a view of the bar's height behind it. */
public class StatusBarTintHelper {

    private final View tintView;

    public StatusBarTintHelper(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // If the platform has no status_bar_height dimension, the lookup gives 0 and the tint view
        // gets zero height.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        // Starts hidden and shows only after setStatusBarTintEnabled(true).
        tintView.setVisibility(View.GONE);
        decor.addView(tintView, params);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        tintView.setBackgroundResource(res);
    }
}
