/*
 * The two requests of registration: an SMS code for the phone, then the account made from phone,
 * code and password.
 */
package com.base.loginmodel.model;

import com.base.loginmodel.RequestCallback;

public interface RegisterModel {

    void sendVerifyCode(String phone, String unique, RequestCallback callback);

    void register(String phone, String code, String password, RequestCallback callback);
}
