package com.tsy.sdk.myokhttp;

import android.app.Application;
import android.content.Context;

/** The app's Application: keeps the application context for the modules that have none at hand. */
public class OkHttpApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /** The application context. */
    public static Context getContext() {
        return context;
    }
}
