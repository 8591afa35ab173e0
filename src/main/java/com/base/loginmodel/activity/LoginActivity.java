/*
 * Drives the login screen, where the user signs in with a phone and password, with a phone and SMS
 * code, or through QQ, WeChat or Weibo authorization. The activity is the LoginView given to
 * LoginPresenter: the presenter reads the fields through the getters and answers through
 * startCountdown, showMessage, showBindPhone and the success callbacks. The mode link flips
 * between the two forms and sets passwordMode, which login() reads to pick the presenter call.
 * Third-party clicks set loginType before asking UMShareAPI for the profile, and authListener
 * turns that profile into the map passed to loginWithThirdParty.
 */
package com.base.loginmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.base.dialogmodel.LoadingDialog;
import com.base.loginmodel.R;
import com.base.loginmodel.base.BaseActivity;
import com.base.loginmodel.presenter.LoginPresenter;
import com.base.loginmodel.util.EventMessage;
import com.base.loginmodel.util.VerifyCodeTimer;
import com.base.loginmodel.view.LoginView;
import com.base.loginmodel.interceptor.LoginCarrier;
import com.tsy.sdk.myokhttp.bean.User;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.utilmodule.CacheUtil;
import com.utilmodule.NetworkUtil;
import com.utilmodule.SafeClickListener;
import com.utilmodule.SharedPrefsUtil;
import com.ypy.eventbus.EventBus;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 系统进入登录界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, LoginView {
    private Activity activity;
    private EditText usernameEdit;
    private EditText passwordEdit;
    private LinearLayout sendVerifyLayout;
    private LinearLayout showPasswordLayout;
    private EditText verifyEdit;
    private LinearLayout wechatLayout;
    private LinearLayout qqLayout;
    private LinearLayout sinaLayout;
    private LinearLayout actionLayout;
    private LinearLayout verifyLayout;
    private RelativeLayout passwordLayout;
    private Button loginButton;
    private ImageView backIcon;
    private ImageView showPasswordIcon;
    private TextView changeWayText;
    private TextView sendVerifyText;
    private TextView agreementText;
    private TextView forgetPasswordText;
    private TextView registerText;
    /**
     * True while the code timer runs. startCountdown uses it to refuse a second start, and the
     * timer's finish listener clears it.
     */
    private boolean counting = false;
    /**
     * Which form is showing: true for phone plus password, false for phone plus SMS code.
     * toggleLoginMode keeps it in step with the visible form, and login() reads it.
     */
    private boolean passwordMode = true;
    /**
     * Whether the password is shown as clear text. toggleLoginMode also reads it to pick the eye
     * icon when the password form comes back.
     */
    private boolean passwordVisible = false;
    private VerifyCodeTimer countDownTimer;

    private LoadingDialog dialog;

    private LoginPresenter presenter;

    /**
     * Platform of the last third-party click: 0 is QQ, 1 is WeChat and 2 is Weibo. authListener
     * reads it to fill the type key, so it must be set before getPlatformInfo is called.
     */
    private int loginType;

    private UMShareAPI shareApi;

    /**
     * Receives the profile map that the ShareSDK onComplete callback posts, and caches a reduced
     * WeChat profile through CacheUtil.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Expects openid, headimgurl, nickname and unionid to be present; a missing one makes
            // toString throw a NullPointerException.
            HashMap<String, Object> userData = (HashMap<String, Object>) msg.obj;
            HashMap<String, Object> datas = new HashMap<>();
            datas.put("openId", userData.get("openid").toString());
            datas.put("headUrl", userData.get("headimgurl").toString());
            // sex is optional, and when it is absent no sex key is written. The value 1 maps to M
            // and any other value, such as 2, maps to F.
            if(userData.get("sex") != null) {
                if (userData.get("sex").toString().equals("1")) {
                    datas.put("sex", "M");
                } else {
                    datas.put("sex", "F");
                }
            }
            datas.put("alias", userData.get("nickname").toString());
            // Cache keys are the decimal text of each String's hashCode, so any reader must build
            // the key the same way.
            CacheUtil.put("" + "unionid".hashCode(),userData.get("unionid").toString());
            CacheUtil.put("" + "wechat_login_user_datas".hashCode(),datas);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Registered here so that onEventMainThread can close this screen when a register event
        // arrives.
        EventBus.getDefault().register(this);
        setContentView(R.layout.login_activity_layout);
        ShareSDK.initSDK(this);
        // initViews must run before the timer is built, because it assigns sendVerifyText, which
        // the timer writes on each tick.
        initViews();
        presenter = new LoginPresenter(this);
        dialog = new LoadingDialog(this);
        // 60000 ms in total with a 1000 ms step gives 60 one-second ticks on sendVerifyText. At
        // the end the label returns to the get-code text and counting is cleared, so another code
        // can be requested.
        countDownTimer = new VerifyCodeTimer(60000L, 1000L, sendVerifyText, new VerifyCodeTimer.FinishListener() {
            @Override
            public void onFinished() {
                sendVerifyText.setText("获取验证码");
                counting = false;
            }
        });

        shareApi = UMShareAPI.get(this);

    }

    public void initViews() {
        actionLayout = findViewById(R.id.login_action_layout);
        // Draws the action layout above its siblings in the same parent.
        actionLayout.bringToFront();

        changeWayText = findViewById(R.id.login_change_way);
        // setFlags replaces all paint flags with the underline flag, so anti-aliasing is switched
        // back on in the next line.
        changeWayText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changeWayText.getPaint().setAntiAlias(true);
        changeWayText.setOnClickListener(this);

        backIcon = findViewById(R.id.login_activity_actionbar_back);
        backIcon.setOnClickListener(this);

        usernameEdit = findViewById(R.id.login_username_edit);
        passwordEdit = findViewById(R.id.login_password_edit);
        verifyEdit = findViewById(R.id.login_verify_edit);
        sendVerifyText = findViewById(R.id.login_send_verify);

        wechatLayout = findViewById(R.id.login_with_wechat);
        wechatLayout.setOnClickListener(this);
        
        qqLayout = findViewById(R.id.tencent);
        qqLayout.setOnClickListener(this);

        sinaLayout = findViewById(R.id.sina);
        sinaLayout.setOnClickListener(this);

        agreementText = findViewById(R.id.login_agreement);
        agreementText.setOnClickListener(this);

        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);

        sendVerifyLayout = findViewById(R.id.login_send_verify_layout);
        showPasswordIcon = findViewById(R.id.login_show_password);
        showPasswordLayout = findViewById(R.id.login_show_password_layout);
        showPasswordLayout.setOnClickListener(this);

        verifyLayout = findViewById(R.id.login_with_verify_layout);
        passwordLayout = findViewById(R.id.login_with_password_layout);
        passwordLayout.setOnClickListener(this);

        forgetPasswordText = findViewById(R.id.forgetpassword);
        forgetPasswordText.setOnClickListener(this);

        registerText = findViewById(R.id.register);
        registerText.setOnClickListener(this);

        // The field starts masked; togglePasswordVisibility later swaps only the transformation
        // method and leaves this input type alone.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Prefills the phone that login() saved and puts the cursor at its end; a null or empty
        // value leaves the field blank.
        String account = SharedPrefsUtil.getString(activity,"user_my_accounts");
        if(account != null && ! "".equals(account)) {
            usernameEdit.setText(account);
            usernameEdit.setSelection(usernameEdit.length());
        }


        // A send-code tap goes through sendVerifyCode, which checks the network before it asks the
        // presenter.
        sendVerifyLayout.setOnClickListener(new SafeClickListener(new SafeClickListener.ClickCallback() {
            @Override
            public void onClick(View view) {
                sendVerifyCode();
            }
        }) );
    }

    /**
     * The presenter reads these getters through LoginView; each returns the field's raw text,
     * untrimmed, or an empty string for an empty field.
     */
    @Override
    public String getPhone() {
        return usernameEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return verifyEdit.getText().toString();
    }

    @Override
    public LoadingDialog getDialog() {
        return dialog;
    }

    public void toggleLoginMode() {
        // The send-code row's visibility stands for the current mode. When it is visible the code
        // form is showing, so this branch switches to the password form.
        if(sendVerifyLayout.getVisibility() == View.VISIBLE) {
            sendVerifyLayout.setVisibility(View.GONE);
            showPasswordLayout.setVisibility(View.VISIBLE);
            verifyEdit.setVisibility(View.GONE);
            passwordEdit.setVisibility(View.VISIBLE);

            passwordEdit.requestFocus();
            passwordEdit.setFocusable(true);
            // Restores the eye icon that matches passwordVisible, which may have changed before
            // the last switch.
            showPasswordIcon.setBackgroundDrawable(getResources().getDrawable(passwordVisible ? R.drawable.ic_show_password1 : R.drawable.ic_show_password));

            passwordLayout.setVisibility(View.VISIBLE);
            verifyLayout.setVisibility(View.GONE);

            passwordMode = true;
        } else {
            sendVerifyLayout.setVisibility(View.VISIBLE);
            showPasswordLayout.setVisibility(View.GONE);
            verifyLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            verifyEdit.setVisibility(View.VISIBLE);
            passwordEdit.setVisibility(View.GONE);

            verifyEdit.requestFocus();
            verifyEdit.setFocusable(true);

            passwordMode = false;
        }
    }

    public void sendVerifyCode() {
        // Without a network the presenter is never called and only a toast is shown.
        if(NetworkUtil.isNetworkAvailable(this)) {
            presenter.sendVerifyCode();
        } else {
            showMessage("网络不可用，请检查网络");
        }
    }

    public void openUserAgreement() {
        Intent intent = new Intent();
        intent.setClass(this,UserAgreementActivity.class);
        startActivity(intent);
    }

    public void login() {
        if(NetworkUtil.isNetworkAvailable(this)) {
            // Saves the typed phone before the request, whether or not the login then succeeds, so
            // initViews prefills it next time.
            SharedPrefsUtil.put(activity, "user_my_accounts",usernameEdit.getText().toString());
            if(passwordMode) {
                presenter.loginWithPassword();
            } else {
                presenter.loginWithVerifyCode();
            }
        } else {
            showMessage("网络不可用，请检查网络");
        }
    }

    public void togglePasswordVisibility() {
        // Each change of transformation method is followed by setSelection at the text length, so
        // the cursor stays at the end of the password.
        if(passwordVisible) {
            passwordVisible = false;
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEdit.setSelection(passwordEdit.getText().length());
            showPasswordIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_show_password));
        } else {
            passwordVisible = true;
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEdit.setSelection(passwordEdit.getText().length());
            showPasswordIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_show_password1));
        }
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
    public void onLoginSuccess() {
        LoginCarrier carrier = getIntent().getParcelableExtra("INTERCEPTOR_INVOKER");
        if(carrier != null) {
            carrier.launch(this);
        }
        activity.finish();
        /*环信登录成功后返回数据*/
        EventMessage eventMessage = new EventMessage("EMClient_Login");
        eventMessage.setMessage(usernameEdit.getText().toString());
        EventBus.getDefault().postSticky(eventMessage);
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        if (isSuccess){
            LoginCarrier carrier = getIntent().getParcelableExtra("INTERCEPTOR_INVOKER");
            if(carrier != null) {
                carrier.launch(this);
            }
            activity.finish();
            /*环信登录成功后返回数据*/
            EventMessage eventMessage = new EventMessage("EMClient_Login");
            eventMessage.setMessage(usernameEdit.getText().toString());
            EventBus.getDefault().postSticky(eventMessage);
        }
    }

    public void openForgetPassword() {
        Intent intent = new Intent(this,SetPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void showBindPhone() {
        Intent intent = new Intent(this,SetPasswordActivity.class);
        intent.putExtra("bindPhone",true);
        intent.putExtra("INTERCEPTOR_INVOKER", (LoginCarrier) getIntent().getParcelableExtra("INTERCEPTOR_INVOKER"));
        startActivity(intent);
        finish();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.login_change_way) {
            toggleLoginMode();
        } else if(id == R.id.login_with_wechat) {
            loginType = 1;
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else if(id == R.id.login_agreement) {
            openUserAgreement();
        } else if(id == R.id.login_button) {
            login();
        } else if(id == R.id.login_show_password_layout) {
            togglePasswordVisibility();
        } else if(id == R.id.login_with_password_layout) {
            toggleLoginMode();
        } else if(id == R.id.forgetpassword) {
            openForgetPassword();
        } else if(id == R.id.login_activity_actionbar_back) {
            finish();
        } else if(id == R.id.register) {
            startActivity(new Intent(activity, RegisterActivity.class));
        } else if(id == R.id.tencent) {
            loginType = 0;
            shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        } else if(id == R.id.sina) {
            loginType = 2;
            shareApi.getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = data;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        showMessage("微信登录失败" );
        presenter.dismissDialog();
        throwable.printStackTrace();

    }

    @Override
    public void onCancel(Platform platform, int action) {
        showMessage("取消微信登录" );
        presenter.dismissDialog();
    }

    /**
     * Receives the UMeng result for whichever platform onClick requested.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            // A null data map stops here, with only the success toast shown.
            if(data!=null){
                String unionid = data.get("unionid");
                String token = data.get("access_token");
                String openid = data.get("openid");
                String screen_name = data.get("screen_name");
                String uid = data.get("uid");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");
                String expiration = data.get("expiration");
                String province = data.get("province");
                String city = data.get("city");
                HashMap<String,Object> datas = new HashMap<>();
                // Only WeChat adds openid and unionid; any loginType other than 0 or 1 is sent as
                // weibo.
                if (loginType == 0) {
                    datas.put("type", "qq");
                }else if (loginType == 1){
                    datas.put("type", "weixin");
                    datas.put("openid",openid);
                    datas.put("unionid",unionid);
                }else {
                    datas.put("type", "weibo");
                }
                datas.put("accessToken", token);
                datas.put("expiration", expiration);
                // Each of these text fields is URL-decoded as UTF-8, and null stays null. If one
                // decode throws, the later fields in this block are left out, but iconurl and uid
                // are still added.
                try {
                    datas.put("name", screen_name == null ? null : URLDecoder.decode(screen_name, "UTF-8"));
                    datas.put("province", province == null ? null : URLDecoder.decode(province, "UTF-8"));
                    datas.put("city", city == null ? null : URLDecoder.decode(city, "UTF-8"));
                    datas.put("gender",gender == null ? null : URLDecoder.decode(gender, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                datas.put("iconurl", iconurl);
                datas.put("uid", uid);
                // The presenter receives the map before the profile below is stored; the stored
                // name is the raw screen_name, not the decoded one.
                presenter.loginWithThirdParty(datas);
                // Starts from the cached current user, or a new User if there is none. Only the
                // avatar and name are overwritten, and the result is saved under a separate
                // third-party key, so current_user_data is left unchanged.
                User user = (User) SharedPrefsUtil.getObject(activity, "current_user_data");
                if(user == null) {
                    user = new User();
                }
                user.setHeadimg(iconurl);
                user.setUser_name(screen_name);
                SharedPrefsUtil.put(activity, "current_other_login_user_data", user);
            }
        }

        /**
         * @desc 授权错误的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng SDK, which needs them to complete the platform
        // authorization that getPlatformInfo started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer writes to sendVerifyText after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
        UMShareAPI.get(this).release();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the UMeng SDK save its own state into the same bundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    public void onEventMainThread(EventMessage message) {
        // Only the register type is acted on. Other EventMessage types, including the
        // EMClient_Login this class posts, are ignored here.
        if(message.getType().equals("register")) {
            finish();
        }

    }
}
