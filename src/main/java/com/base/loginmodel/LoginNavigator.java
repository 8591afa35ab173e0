package com.base.loginmodel;

import android.app.Activity;
import android.content.Intent;

import com.base.loginmodel.view.LoginView;

/** Where the login module goes once the user is in: the app's main screen, named by class so the module needs no app import. */
public class LoginNavigator {

    static final String MAIN_ACTIVITY = "com.lorlano.main.activity.MainActivity";

    /** Opens the main screen, unless the login gate started this login: then the carried screen is the one to open. */
    public static void navigateToMain(LoginView view) {
        Activity activity = (Activity) view;
        if (activity.getIntent().hasExtra("INTERCEPTOR_INVOKER")) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), MAIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
