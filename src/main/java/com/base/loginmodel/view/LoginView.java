/*
 * Screen contract for LoginPresenter: form getters, the loading dialog, a countdown gate and the
 * outcomes of login and third-party login.
 */
package com.base.loginmodel.view;

import com.base.dialogmodel.LoadingDialog;

public interface LoginView {
    void showMessage(String msg);

    void onLoginResult(boolean isSuccess);

    String getPhone();

    String getPassword();

    String getVerifyCode();

    LoadingDialog getDialog();

    boolean startCountdown();

    void onLoginSuccess();

    void showBindPhone();
}
