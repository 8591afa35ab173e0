/*
 * Screen contract RegisterPresenter uses for registration input, the loading dialog, the countdown
 * gate and the success callback.
 */
package com.base.loginmodel.view;

import com.base.dialogmodel.LoadingDialog;

public interface RegisterView {

    void showMessage(String msg);

    String getPhone();

    String getVerifyCode();

    String getPassword();

    LoadingDialog getDialog();

    boolean startCountdown();

    void onRegisterSuccess();
}
