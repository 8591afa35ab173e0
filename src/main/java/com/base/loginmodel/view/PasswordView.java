/*
 * Screen contract that PasswordPresenter reads form input from and reports verify-code and
 * password-setting results to.
 */
package com.base.loginmodel.view;

import com.base.dialogmodel.LoadingDialog;

public interface PasswordView {

    void showMessage(String msg);

    String getPhone();

    String getVerifyCode();

    String getPassword();

    LoadingDialog getDialog();

    void onPasswordSet();

    boolean startCountdown();
}
