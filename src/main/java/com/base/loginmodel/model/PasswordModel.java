package com.base.loginmodel.model;

import com.base.loginmodel.RequestCallback;

public interface PasswordModel {

    void sendVerifyCode(String phone, String unique, RequestCallback callback);

    /** Binds the phone to the signed-in user (no password: the code proves the number). */
    void bindPhone(String phone, String code, RequestCallback callback);

    /** Sets a new password for the phone's account. */
    void setPassword(String phone, String code, String password, RequestCallback callback);
}
