package com.base.loginmodel.view;

import com.base.dialogmodel.LoadingDialog;

public interface LoginView {
    void showMessage(String msg);

    void onLoginResult(boolean back);

    String getPhone();

    String getPassword();

    String getVerifyCode();

    LoadingDialog getDialog();

    boolean isAgreed();

    void onLoginSuccess();

    void showBindPhone();
}
