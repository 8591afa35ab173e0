/*
 * Runs the sign-up screen, where the user enters a phone, an SMS code and a password, and must
 * leave the terms box ticked to register. The activity is the RegisterView given to
 * RegisterPresenter, which reads the fields through the getters and answers through
 * startCountdown, showMessage and onRegisterSuccess. Sending a code starts a 60-second timer
 * guarded by counting, and a successful registration saves the phone under register_mobile before
 * the screen closes.
 */
package com.base.loginmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.dialogmodel.LoadingDialog;
import com.base.loginmodel.R;
import com.base.loginmodel.base.BaseActivity;
import com.base.loginmodel.presenter.RegisterPresenter;
import com.base.loginmodel.util.VerifyCodeTimer;
import com.base.loginmodel.view.RegisterView;
import com.utilmodule.SafeClickListener;
import com.utilmodule.SharedPrefsUtil;
import com.utilmodule.ToastUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterView {
    private Activity activity;
    private EditText usernameEdit;
    private EditText verifyEdit;
    private EditText passwordEdit;
    private LinearLayout sendVerifyLayout;
    private LinearLayout showPasswordLayout;
    private Button registerButton;
    private ImageView checkIcon;
    private ImageView checkSelectIcon;
    private ImageView backIcon;

    private TextView agreementText;
    private TextView sendVerifyText;

    private VerifyCodeTimer countDownTimer;
    private LoadingDialog dialog;
    private RegisterPresenter presenter;

    private boolean counting = false;
    private boolean passwordVisible = false;
    /**
     * Starts true. A click on the check icon flips it along with the ticked icon's visibility, and
     * while it is false the register button only shows a warning.
     */
    private boolean agreed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.register_activity_layout);
        dialog = new LoadingDialog(this);
        initViews();
        presenter = new RegisterPresenter(this);
        // Built after initViews, which assigns sendVerifyText. 60000 ms with a 1000 ms step gives
        // 60 one-second ticks, after which the label resets and counting clears.
        countDownTimer = new VerifyCodeTimer(60000L, 1000L, sendVerifyText, new VerifyCodeTimer.FinishListener() {
            @Override
            public void onFinished() {
                sendVerifyText.setText("获取验证码");
                counting = false;
            }
        });

    }

    public void initViews() {
        backIcon = findViewById(R.id.register_activity_actionbar_back);
        usernameEdit = findViewById(R.id.register_username_edit);
        verifyEdit = findViewById(R.id.register_verify_edit);
        passwordEdit = findViewById(R.id.register_password_edit);
        sendVerifyLayout = findViewById(R.id.register_send_verify_layout);
        showPasswordLayout = findViewById(R.id.register_show_password_layout);
        registerButton = findViewById(R.id.register_button);

        agreementText = findViewById(R.id.register_agreement);
        sendVerifyText = findViewById(R.id.register_send_verify);

        checkIcon = findViewById(R.id.register_check);
        checkSelectIcon = findViewById(R.id.register_check_select);


        backIcon.setOnClickListener(this);
        showPasswordLayout.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // The ticked icon gets no listener here; its visibility alone serves as the checkbox state
        // that onClick reads.
        checkIcon.setOnClickListener(this);
        agreementText.setOnClickListener(this);

        sendVerifyLayout.setOnClickListener(new SafeClickListener(new SafeClickListener.ClickCallback() {
            @Override
            public void onClick(View view) {
                sendVerifyCode();
            }
        }) );
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.register_activity_actionbar_back) {
            finish();
        } else if(view.getId() == R.id.register_show_password_layout) {
            togglePasswordVisibility();
        } else if(view.getId() == R.id.register_button) {

            if(agreed) {
                register();
            } else {
                ToastUtil.show(activity,"请先阅读并同意示例服务条款");
            }
        } else if(view.getId() == R.id.register_agreement) {
            Intent intent = new Intent();
            intent.setClass(activity,UserAgreementActivity.class);
            startActivity(intent);
        } else if(view.getId() == R.id.register_check) {
            // A visible ticked icon means agreed, and each click inverts both the icon and the
            // flag.
            if(checkSelectIcon.getVisibility() == View.VISIBLE) {
                checkSelectIcon.setVisibility(View.GONE);
                agreed = false;
            } else {
                checkSelectIcon.setVisibility(View.VISIBLE);
                agreed = true;
            }
        }
    }

    /**
     * The presenter reads these getters through RegisterView; each returns the field's raw text.
     */
    @Override
    public String getPhone() {
        return usernameEdit.getText().toString();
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

    public void sendVerifyCode() {
        // Calls the presenter directly, with no network check on this screen.
        presenter.sendVerifyCode();
    }

    public void register() {
        presenter.register();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(this,message);
    }

    @Override
    public boolean startCountdown() {
        boolean result = true;
        if(!counting) {
            countDownTimer.start();
            counting = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onRegisterSuccess() {
        // Stores the phone under register_mobile before finishing. The login screen prefills from
        // user_my_accounts, so this value does not fill its field.
        SharedPrefsUtil.put(activity, "register_mobile",usernameEdit.getText().toString());
        activity.finish();
    }

    public void togglePasswordVisibility() {
        // The cursor moves back to the end after each change of transformation method; this screen
        // swaps no icon.
        if(passwordVisible) {
            passwordVisible = false;
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEdit.setSelection(passwordEdit.getText().length());
        } else {
            passwordVisible = true;
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEdit.setSelection(passwordEdit.getText().length());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so it stops updating sendVerifyText once the screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
