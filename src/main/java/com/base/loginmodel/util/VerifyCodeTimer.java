/*
 * Counts down the verify-code wait, writing the whole seconds left into a TextView on each tick
 * and calling the FinishListener when time runs out.
 */
package com.base.loginmodel.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {

    private TextView countdownView;
    private FinishListener listener;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval, View view,
                           FinishListener listener) {
        super(millisInFuture, countDownInterval);
        // The view must be a TextView, or this cast throws.
        countdownView = (TextView) view;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        listener.onFinished();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59500 ms shows 59.
        countdownView.setText((millisUntilFinished / 1000) + "");
    }

    public interface FinishListener {
        void onFinished();
    }
}
