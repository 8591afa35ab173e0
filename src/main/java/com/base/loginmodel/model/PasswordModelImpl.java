/*
 * Forwards PasswordModel calls to static request methods: SMS codes to SmsCodeRequest, and phone
 * binding and new passwords to PasswordRequest.
 */
package com.base.loginmodel.model;

import com.base.loginmodel.RequestCallback;
import com.base.loginmodel.request.PasswordRequest;
import com.base.loginmodel.request.SmsCodeRequest;

public class PasswordModelImpl implements PasswordModel {

    @Override
    public void sendVerifyCode(String phone, String unique, RequestCallback callback) {
        SmsCodeRequest.sendSmsCode(phone, unique, callback);
    }

    @Override
    public void bindPhone(String phone, String code, RequestCallback callback) {
        PasswordRequest.bindPhone(phone, code, callback);
    }

    @Override
    public void setPassword(String phone, String code, String password, RequestCallback callback) {
        // The new password is served by PasswordRequest.resetPassword, with the arguments in the
        // same order.
        PasswordRequest.resetPassword(phone, code, password, callback);
    }
}
