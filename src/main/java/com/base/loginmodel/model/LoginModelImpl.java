/*
 * Forwards each LoginModel call unchanged to a static request method: the three kinds of login to
 * LoginRequest, and the code request to SmsCodeRequest.
 */
package com.base.loginmodel.model;

import com.base.loginmodel.RequestCallback;
import com.base.loginmodel.request.LoginRequest;
import com.base.loginmodel.request.SmsCodeRequest;

import java.util.HashMap;

public class LoginModelImpl implements LoginModel {

    @Override
    public void loginByPassword(String phone, String password, RequestCallback callback) {
        // The presenter's RequestCallback passes straight through, as RequestCallback extends the
        // requests' LoginCallback.
        LoginRequest.login(phone, password, callback);
    }

    @Override
    public void loginByVerifyCode(String phone, String code, RequestCallback callback) {
        LoginRequest.loginByVerifyCode(phone, code, callback);
    }

    @Override
    public void sendVerifyCode(String phone, String unique, RequestCallback callback) {
        SmsCodeRequest.sendSmsCode(phone, unique, callback);
    }

    @Override
    public void loginByThirdParty(HashMap<String, Object> params, RequestCallback callback) {
        LoginRequest.thirdPartyLogin(params, callback);
    }
}
