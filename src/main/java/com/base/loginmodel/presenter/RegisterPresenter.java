/*
 * Handles the registration form. It validates RegisterView input, shows the loading dialog and
 * sends verify-code and register requests through a RegisterModelImpl, whose replies reach
 * onResult. A successful registration is announced app-wide on the default EventBus.
 */
package com.base.loginmodel.presenter;

import android.text.TextUtils;

import com.base.loginmodel.RequestCallback;
import com.base.loginmodel.model.RegisterModel;
import com.base.loginmodel.model.RegisterModelImpl;
import com.base.loginmodel.util.EventMessage;
import com.base.loginmodel.view.RegisterView;
import com.utilmodule.PhoneUtil;
import com.ypy.eventbus.EventBus;

public class RegisterPresenter implements RequestCallback {

    private RegisterView view;
    private RegisterModel model;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
        model = new RegisterModelImpl();
    }

    public void sendVerifyCode() {
        if (!TextUtils.isEmpty(view.getPhone())) {
            if (PhoneUtil.isValidPhone(view.getPhone())) {
                if (view.startCountdown()) {
                    showDialog();
                    model.sendVerifyCode(view.getPhone(), "",
                            this);
                }
            } else view.showMessage("请输入正确的手机号码");
        } else view.showMessage("输入手机号码为空，请输入手机号码");
    }

    public void register() {
        // Unlike sending a code, registering checks only that the phone is non-empty, not its
        // format; the password must have at least six characters.
        if (!TextUtils.isEmpty(view.getPhone())) {
            if (!TextUtils.isEmpty(view.getVerifyCode())) {
                if (!TextUtils.isEmpty(view.getPassword())) {
                    if ((view.getPassword().length() >=6)) {
                        showDialog();
                        model.register(view.getPhone(), view.getVerifyCode(),
                                view.getPassword(), this);
                    } else
                        view.showMessage("");
                } else view.showMessage("");
            } else view.showMessage("");
        } else view.showMessage("输入手机号码为空，请输入手机号码");
    }

    public void showDialog() {
        if (view.getDialog() != null && !view.getDialog().isShowing()) {
            view.getDialog().show();
        }
    }

    public void dismissDialog() {
        view.getDialog().dismiss();
    }


    @Override
    public void onResult(String type, boolean success, String message) {
        // Every reply closes the dialog first.
        dismissDialog();
        if (success) {
            // Types are matched by substring; successful types containing neither getverify nor
            // register only close the dialog.
            if(type.contains("getverify")){
                view.showMessage("验证码已发送！");
            }else if(type.contains("register")){
                view.showMessage(message);
                view.onRegisterSuccess();
                // Posted after the view's own success handling, with type register and no message
                // or payload, for any EventBus subscriber to pick up.
                EventBus.getDefault().post(new EventMessage("register"));
            }
        } else view.showMessage(message);
    }
}
