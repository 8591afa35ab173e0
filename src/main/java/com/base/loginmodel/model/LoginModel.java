/*
 * The login requests a presenter can make. Each takes the RequestCallback its result goes to, and
 * LoginModelImpl serves them through the request classes.
 */
package com.base.loginmodel.model;

import com.base.loginmodel.RequestCallback;

import java.util.HashMap;

public interface LoginModel {

    void loginByPassword(String phone, String password, RequestCallback callback);

    void loginByVerifyCode(String phone, String code, RequestCallback callback);

    void sendVerifyCode(String phone, String unique, RequestCallback callback);

    void loginByThirdParty(HashMap<String, Object> params, RequestCallback callback);
}
