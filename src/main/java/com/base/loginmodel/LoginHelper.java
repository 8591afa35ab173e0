/*
 * Holds an init hook taking a LoginView, whose body is currently empty.
 */
package com.base.loginmodel;

import com.base.loginmodel.view.LoginView;

public class LoginHelper {

    public static void init(LoginView loginView){

    }
}
