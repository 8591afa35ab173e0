package com.utilmodule;

import android.os.SystemClock;
import android.view.View;

/** A click listener that lets through one click in any half second, so a double tap does not act twice. */
public class SafeClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onClick(View view);
    }

    private static final long INTERVAL = 500;
    private final ClickCallback callback;
    private long lastClick = -1;

    public SafeClickListener(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick >= 0 && now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        callback.onClick(view);
    }
}
