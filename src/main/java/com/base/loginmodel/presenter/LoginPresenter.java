/*
 * Validates the login form read from LoginView and hands valid input to a LoginModelImpl, which
 * reports back through onResult because this presenter is its RequestCallback. onResult turns the
 * type and outcome into view updates and, after a successful login, into navigation to the main
 * screen. Each form check stops at the first rule that fails and shows one message.
 */
package com.base.loginmodel.presenter;

import android.text.TextUtils;

import com.base.loginmodel.LoginNavigator;
import com.base.loginmodel.RequestCallback;
import com.base.loginmodel.model.LoginModel;
import com.base.loginmodel.model.LoginModelImpl;
import com.base.loginmodel.view.LoginView;
import com.utilmodule.PhoneUtil;

import java.util.HashMap;

public class LoginPresenter implements RequestCallback {

    private LoginView view;
    private LoginModel model;

    public LoginPresenter(LoginView view) {
        this.view = view;
        model = new LoginModelImpl();
    }

    public void loginWithVerifyCode() {

        // Checks run in order: phone present, phone format valid, code present, code exactly six
        // characters; for example, a five-digit code stops at the length check.
        if (!TextUtils.isEmpty(view.getPhone())) {
            if (PhoneUtil.isValidPhone(view.getPhone())) {
                if (!TextUtils.isEmpty(view.getVerifyCode())) {
                    if (view.getVerifyCode().length() == 6) {
                        model.loginByVerifyCode(view.getPhone(), view.getVerifyCode(), this);
                    } else view.showMessage("验证码不正确");
                } else view.showMessage("");
            } else view.showMessage("请输入正确的手机号码");
        } else view.showMessage("输入手机号码为空，请输入手机号码");
    }

    public void loginWithPassword() {

        if (!TextUtils.isEmpty(view.getPhone())) {
            if (PhoneUtil.isValidPhone(view.getPhone())) {
                if (!TextUtils.isEmpty(view.getPassword())) {
                    // Passwords need at least six characters; the phone is checked the same way as
                    // in the code login.
                    if (view.getPassword().length() >= 6) {
                        model.loginByPassword(view.getPhone(), view.getPassword(), this);
                    } else view.showMessage("设置的密码格式不正确，请重新设置");
                } else view.showMessage("");
            } else view.showMessage("请输入正确的手机号码");
        } else view.showMessage("输入手机号码为空，请输入手机号码");
    }

    public void sendVerifyCode() {

        if (!TextUtils.isEmpty(view.getPhone())) {
            if (PhoneUtil.isValidPhone(view.getPhone())) {
                // The request is sent only if the view agrees to start its countdown; a false
                // return sends nothing and shows no message.
                if (view.startCountdown()) {
                    model.sendVerifyCode(view.getPhone(), "",
                            this);
                }

            } else view.showMessage("请输入正确的手机号码");
        } else view.showMessage("输入手机号码为空，请输入手机号码");
    }

    public void loginWithThirdParty(HashMap<String, Object> params) {
        model.loginByThirdParty(params, this);
    }

    private void goToMain() {
        LoginNavigator.navigateToMain(view);
    }

    public void dismissDialog() {
        view.getDialog().dismiss();
    }

    @Override
    public void onResult(String type, boolean success, String message) {
        if (success) {
            // Types are compared exactly, so only getverify, login and third_login are handled;
            // any other successful type is ignored.
            if (type.equals("getverify")) {
                view.showMessage("验证码已发送！");
            } else if (type.equals("login")) {
                view.showMessage(message);
                // login successful
                // can go to main
                view.onLoginSuccess();
                goToMain();
            } else if (type.equals("third_login")) {
                // For a third-party login, a message of 1 routes to phone binding instead of the
                // main screen.
                if (message.equals("1")) {
                    view.showBindPhone();
                } else {
                    view.onLoginResult(true);
                    goToMain();
                }
            }
        } else {
            // On failure, an empty message is reported as a failed login result, and any other
            // text is shown as is.
            if (message.equals("")) view.onLoginResult(false);
            else view.showMessage(message);
        }
    }
}
