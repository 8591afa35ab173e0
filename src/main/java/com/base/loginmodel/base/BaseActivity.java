package com.base.loginmodel.base;

import android.support.v4.app.FragmentActivity;

import com.ypy.eventbus.EventBus;

/** The login module's screens' base: a support activity that leaves the event bus when it closes. */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
