/*
 * Screen for resetting a password or binding a phone to the signed-in user, acting as the
 * PasswordView of a PasswordPresenter. The presenter reads the typed phone, code and password
 * through the getters and reports back through showMessage, startCountdown and onPasswordSet. The
 * bindPhone flag, read once in onCreate, is handed to the presenter on every send and submit.
 */
package com.base.loginmodel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.dialogmodel.LoadingDialog;
import com.base.loginmodel.R;
import com.base.loginmodel.base.BaseActivity;
import com.base.loginmodel.interceptor.LoginCarrier;
import com.base.loginmodel.presenter.PasswordPresenter;
import com.base.loginmodel.util.VerifyCodeTimer;
import com.base.loginmodel.view.PasswordView;
import com.tsy.sdk.myokhttp.bean.User;
import com.utilmodule.SafeClickListener;
import com.utilmodule.SharedPrefsUtil;
import com.utilmodule.ToastUtil;

/**
 * Forgot password (a new password for the phone, after its SMS code), or, with extra "bindPhone",
 * binding a phone to the signed-in user. Opens the login gate's carried screen when done.
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener, PasswordView {

    private EditText phoneEdit;
    private EditText verifyEdit;
    private EditText passwordEdit;
    private TextView sendVerifyText;
    private VerifyCodeTimer countDownTimer;
    private LoadingDialog dialog;
    private PasswordPresenter presenter;
    /**
     * Set from the intent's "bindPhone" extra. It sets the title, hides the password row, chooses
     * the request the presenter makes and decides whether onPasswordSet updates the stored user.
     */
    private boolean bindPhone;
    /**
     * Guards startCountdown against a second start. It is set when a countdown starts and cleared
     * only by the timer's finish callback.
     */
    private boolean counting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password_activity_layout);
        bindPhone = getIntent().getBooleanExtra("bindPhone", false);
        dialog = new LoadingDialog(this);
        presenter = new PasswordPresenter(this);

        phoneEdit = findViewById(R.id.set_password_phone_edit);
        verifyEdit = findViewById(R.id.set_password_verify_edit);
        passwordEdit = findViewById(R.id.set_password_password_edit);
        sendVerifyText = findViewById(R.id.set_password_send_verify);
        ((TextView) findViewById(R.id.set_password_title)).setText(bindPhone ? "绑定手机号" : "找回密码");
        // In bind mode there is no password to type, since PasswordModel.bindPhone takes only the
        // phone and the code.
        findViewById(R.id.set_password_password_layout).setVisibility(bindPhone ? View.GONE : View.VISIBLE);
        findViewById(R.id.set_password_actionbar_back).setOnClickListener(this);
        findViewById(R.id.set_password_button).setOnClickListener(this);
        // SafeClickListener wraps the send-code area. Each tap it lets through asks the presenter
        // for a code, passing the mode.
        findViewById(R.id.set_password_send_verify_layout).setOnClickListener(
                new SafeClickListener(new SafeClickListener.ClickCallback() {
                    @Override
                    public void onClick(View view) {
                        presenter.sendVerifyCode(bindPhone);
                    }
                }));

        // Runs 60000 ms, ticking every 1000 ms, on sendVerifyText. When it finishes, the label
        // goes back to its first text and counting is cleared so a new code can be asked for.
        countDownTimer = new VerifyCodeTimer(60000L, 1000L, sendVerifyText, new VerifyCodeTimer.FinishListener() {
            @Override
            public void onFinished() {
                sendVerifyText.setText("获取验证码");
                counting = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.set_password_actionbar_back) {
            finish();
        } else if (view.getId() == R.id.set_password_button && presenter.isPhoneValid()) {
            presenter.submitPassword(bindPhone);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return verifyEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public LoadingDialog getDialog() {
        return dialog;
    }

    /** Starts the 60 s countdown of the send-code button; false while one is already running. */
    @Override
    public boolean startCountdown() {
        // Returning false lets the caller tell that a countdown is still running, instead of
        // restarting it.
        if (counting) {
            return false;
        }
        countDownTimer.start();
        counting = true;
        return true;
    }

    @Override
    public void onPasswordSet() {
        if (bindPhone) {
            // In bind mode the cached user under "current_user_data" gets the newly bound phone,
            // so later reads of that key see it. When no user is stored, nothing is written.
            User user = (User) SharedPrefsUtil.getObject(this, "current_user_data");
            if (user != null) {
                user.setMobile(getPhone());
                SharedPrefsUtil.put(this, "current_user_data", user);
            }
        }
        // If the login gate sent this screen, its carried target is launched before this screen
        // finishes. Without the extra, the screen only closes.
        LoginCarrier carrier = getIntent().getParcelableExtra("INTERCEPTOR_INVOKER");
        if (carrier != null) {
            carrier.launch(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking on this closed screen's label.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
