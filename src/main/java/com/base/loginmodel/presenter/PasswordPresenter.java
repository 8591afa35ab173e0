/*
 * Drives the set-password and phone-binding screen. It validates PasswordView input, shows the
 * loading dialog around some requests and passes them to a PasswordModelImpl, whose replies arrive
 * at onResult. In bind mode, submitPassword skips the password rules and binds the phone;
 * otherwise it sets a new password.
 */
package com.base.loginmodel.presenter;

import android.text.TextUtils;

import com.base.loginmodel.RequestCallback;
import com.base.loginmodel.model.PasswordModel;
import com.base.loginmodel.model.PasswordModelImpl;
import com.base.loginmodel.view.PasswordView;
import com.utilmodule.PhoneUtil;

public class PasswordPresenter implements RequestCallback {

    private PasswordView view;
    private PasswordModel model;

    public PasswordPresenter(PasswordView view) {
        this.view = view;
        model = new PasswordModelImpl();
    }

    public void sendVerifyCode(boolean bindPhone) {
        if (!TextUtils.isEmpty(view.getPhone())) {
            if (PhoneUtil.isValidPhone(view.getPhone())) {
                // Sending depends on the view starting its countdown; the dialog is shown only
                // then, and onResult dismisses it.
                if (view.startCountdown()) {
                    showDialog();
                    model.sendVerifyCode(view.getPhone(),
                            "",
                            this);
                }
            } else view.showMessage("请输入正确的手机号码");
        } else view.showMessage("输入手机号码为空，请输入手机号码");
    }

    /**
     * Returns true only for a non-empty, well-formed phone; on false, the reason has already been
     * shown.
     */
    public boolean isPhoneValid() {
        boolean isValid = false;
        if (!TextUtils.isEmpty(view.getPhone())) {
            if (PhoneUtil.isValidPhone(view.getPhone())) {
                isValid = true;
            } else view.showMessage("请输入正确的手机号码");
        } else view.showMessage("输入手机号码为空，请输入手机号码");
        return isValid;
    }

    public void submitPassword(boolean bindPhone) {
        if (!TextUtils.isEmpty(view.getPhone())) {
            if (!TextUtils.isEmpty(view.getVerifyCode())) {
                if (bindPhone) {
                    model.bindPhone(view.getPhone(), view.getVerifyCode(), this);
                } else {
                    if (!TextUtils.isEmpty(view.getPassword())) {
                        // Six characters or more pass; for example, a five-character password
                        // stops here with a message.
                        if ((view.getPassword().length() >= 6)) {
                            model.setPassword(view.getPhone(), view.getVerifyCode(),
                                    view.getPassword(), this);
                        } else view.showMessage("设置的密码格式不正确，请重新设置");
                    } else view.showMessage("");
                }
            } else view.showMessage("");
        } else view.showMessage("输入手机号码为空，请输入手机号码");
    }

    public void showDialog() {
        // Skips a missing dialog and one already showing, so repeated calls don't show it twice.
        if (view.getDialog() != null && !view.getDialog().isShowing()) {
            view.getDialog().show();
        }
    }

    public void dismissDialog() {
        view.getDialog().dismiss();
    }

    @Override
    public void onResult(String type, boolean success, String message) {
        // Dismissed before any branch, so every reply, success or failure, closes the dialog.
        dismissDialog();
        if (success) {
            // Types are matched by substring, so any type containing getverify or setpassword
            // matches; other successful types show nothing.
            if(type.contains("getverify")){
                view.showMessage("验证码已发送！");
            }else if(type.contains("setpassword")){
                view.showMessage(message);
                view.onPasswordSet();
            }
        } else view.showMessage(message);
    }
}
