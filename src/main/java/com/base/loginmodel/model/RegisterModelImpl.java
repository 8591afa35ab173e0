/*
 * Forwards registration calls: codes go to SmsCodeRequest.sendSmsCode, the one the login and
 * password models use too, and sign-up goes to RegisterRequest.register.
 */
package com.base.loginmodel.model;

import com.base.loginmodel.RequestCallback;
import com.base.loginmodel.request.RegisterRequest;
import com.base.loginmodel.request.SmsCodeRequest;

public class RegisterModelImpl implements RegisterModel {

    @Override
    public void sendVerifyCode(String phone, String unique, RequestCallback callback) {
        SmsCodeRequest.sendSmsCode(phone, unique, callback);
    }

    @Override
    public void register(String phone, String code, String password, RequestCallback callback) {
        RegisterRequest.register(phone, code, password, callback);
    }
}
