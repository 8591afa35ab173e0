/*
 * Gates navigation to a screen behind login. intercept either starts the target at once, or wraps
 * it in a LoginCarrier and first opens a login or phone-binding screen, passing the carrier along
 * so that screen can finish the trip. isLoggedIn reloads the saved user into the static
 * currentUser, which intercept reads right afterwards, so that call must come first.
 */
package com.base.loginmodel.interceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.loginmodel.activity.LoginActivity;
import com.base.loginmodel.activity.SetPasswordActivity;
import com.tsy.sdk.myokhttp.bean.User;
import com.utilmodule.SharedPrefsUtil;

public class LoginInterceptor {
    private static User currentUser;

    /**
     * 登录拦截
     * 需要登录的话会先到登录页面
     */
    public static void intercept(Context context, String className, Bundle extras,
                                 Intent loginActivityIntent) {
        // A null or empty class name makes the call do nothing.
        if (className != null && className.length() > 0) {
            LoginCarrier carrier = new LoginCarrier(className, extras);
            if (isLoggedIn(context)) {
                // A logged-in user with a non-empty mobile number goes straight to the target;
                // without one, the user must bind a phone first.
                if (currentUser.getMobile() != null &&
                        !currentUser.getMobile().equals("")) {
                    carrier.launch(context);
                } else {
                    // not bound
                    if (loginActivityIntent == null) {
                        // Only the default intent gets the bindPhone flag; a caller-supplied
                        // intent is used as given.
                        loginActivityIntent = new Intent(context, SetPasswordActivity.class);
                        loginActivityIntent.putExtra("bindPhone", true);
                    }
                    launchLogin((Activity) context, carrier, loginActivityIntent);
                }
            }
            else {
                if (loginActivityIntent == null) {
                    loginActivityIntent = new Intent(context, LoginActivity.class);
                }
                launchLogin((Activity) context, carrier, loginActivityIntent);
            }
        }
    }

    public static void intercept(Context context, String className, Bundle extras) {
        intercept(context, className, extras, null);
    }

    /**
     * 判断是否已经登陆
     */
    private static boolean isLoggedIn(Context context) {

        currentUser = (User) SharedPrefsUtil.getObject(context, "current_user_data");

        return (currentUser != null);
    }

    /**
     * 启动登录界面
     */
    private static void launchLogin(Activity activity, LoginCarrier carrier,
                                    Intent loginActivityIntent) {
        // The carrier rides under INTERCEPTOR_INVOKER, and the result returns to the calling
        // activity's onActivityResult with request code 999; the context must be an Activity here.
        loginActivityIntent.putExtra("INTERCEPTOR_INVOKER", carrier);
        loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(loginActivityIntent, 999);
    }
}
