/*
 * Walks the login module's screens against the test server. Each test types into fields, clicks,
 * and waits for the reply, then checks the toast, the user saved under current_user_data, the
 * server store's users and SMS codes, and the next activity started. Screens are linked by hand:
 * the intent one screen starts is read from its shadow and passed to start. gated builds the
 * intent of a login reached from a guarded screen, and the bus fields capture what a login posts.
 */
package com.base.loginmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.base.loginmodel.activity.LoginActivity;
import com.base.loginmodel.activity.RegisterActivity;
import com.base.loginmodel.activity.SetPasswordActivity;
import com.base.loginmodel.activity.UserAgreementActivity;
import com.base.loginmodel.interceptor.LoginCarrier;
import com.base.loginmodel.interceptor.LoginInterceptor;
import com.base.loginmodel.util.EventMessage;
import com.lorlano.ServerTest;
import com.tsy.sdk.myokhttp.bean.User;
import com.utilmodule.SharedPrefsUtil;
import com.ypy.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LoginModuleTest extends ServerTest {

    /**
     * Eleven digits; the ten-digit form used in badPhoneAndShortPasswordStopBeforeTheServer is
     * refused before any request.
     */
    private static final String PHONE = "13800138000";
    /**
     * Screen named by the carrier in gated; started intents are compared against it by class name.
     */
    private static final String WALLET = "com.lorlano.wallet.activity.MyWalletActivity";
    /**
     * Screen opened after a login that carries no target.
     */
    private static final ComponentName MAIN = new ComponentName("com.lorlano", LoginNavigator.MAIN_ACTIVITY);
    /**
     * Filled by onEventMainThread only while the test is registered on the default bus.
     */
    private final List<EventMessage> events = new ArrayList<>();

    public void onEventMainThread(EventMessage message) {
        events.add(message);
    }

    @After
    public void leaveBus() {
        // The default bus is one shared instance, so a test that registered must leave it or later
        // posts would reach it; the check skips tests that never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Test
    public void passwordLoginSavesUserOpensCarriedScreenAndPostsEvent() {
        // The seeded account accepts secret1 here and refuses secret2 in wrongPasswordIsRefused.
        user(PHONE);
        EventBus.getDefault().register(this);
        LoginActivity login = start(LoginActivity.class, gated(LoginActivity.class));
        type(login, R.id.login_username_edit, PHONE);
        type(login, R.id.login_password_edit, "secret1");
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, savedUser().getMobile());
        // With a carrier in the intent, the login opens the carried screen with its buy_type extra
        // instead of main, and the null check shows that nothing else was started.
        Intent carried = shadowOf(login).getNextStartedActivity();
        assertEquals(new ComponentName("com.lorlano", WALLET), carried.getComponent());
        assertEquals("1", carried.getStringExtra("buy_type"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A successful login posts an EventMessage of type EMClient_Login whose message is the
        // phone.
        assertEquals("EMClient_Login", events.get(0).getType());
        assertEquals(PHONE, events.get(0).getMessage());
    }

    @Test
    public void smsCodeLoginSignsInWithTheCodeSentAndOpensMain() {
        server.store.smsCodes.put(PHONE, "123456");
        LoginActivity login = start(LoginActivity.class, null);
        // Switches to code login: the code field shows and the password field hides.
        click(login, R.id.login_change_way);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_verify_edit).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_password_edit).getVisibility());
        type(login, R.id.login_username_edit, PHONE);
        type(login, R.id.login_verify_edit, "123456");
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        assertEquals(PHONE, savedUser().getMobile());
        assertEquals(PHONE, server.store.userByMobile(PHONE).getString("mobile"));
        // The code is removed once used, and the server holds an account for this phone after the
        // login.
        assertFalse(server.store.smsCodes.containsKey(PHONE));
        assertEquals(MAIN, shadowOf(login).getNextStartedActivity().getComponent());
    }

    @Test
    public void smsCodeIsSentFromLoginRegisterAndSetPasswordScreens() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_change_way);
        // Each screen uses its own phone, so the code checked for it can only come from that
        // screen's request.
        sendCode(login, R.id.login_username_edit, R.id.login_send_verify_layout, R.id.login_send_verify, "13800138001");
        sendCode(start(RegisterActivity.class, null), R.id.register_username_edit,
                R.id.register_send_verify_layout, R.id.register_send_verify, "13800138002");
        sendCode(start(SetPasswordActivity.class, null), R.id.set_password_phone_edit,
                R.id.set_password_send_verify_layout, R.id.set_password_send_verify, "13800138003");
    }

    /**
     * Types a phone, taps send, and waits for the sent toast, which is then reset so the next
     * call's wait cannot pass on this one. The stored code must be six digits and countdownId's
     * text a number.
     */
    private void sendCode(Activity screen, int phoneId, int sendId, int countdownId, String phone) {
        type(screen, phoneId, phone);
        click(screen, sendId);
        waitFor(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        assertTrue(server.store.smsCodes.get(phone).matches("\\d{6}"));
        assertTrue(text(screen, countdownId).matches("\\d+"));
    }

    @Test
    public void registerCreatesAccountAndClosesLogin() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.register);
        // The register intent the login started is taken from its shadow and launched, linking the
        // two screens.
        RegisterActivity register = start(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        server.store.smsCodes.put(PHONE, "654321");
        type(register, R.id.register_username_edit, PHONE);
        type(register, R.id.register_verify_edit, "654321");
        type(register, R.id.register_password_edit, "secret1");
        click(register, R.id.register_button);
        // Read right after the click and before the wait, so the loading dialog is up while the
        // request runs.
        assertEquals("加载中...", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv));
        waitFor(register::isFinishing);
        assertEquals("secret1", server.store.userByMobile(PHONE).getString("user_pwd"));
        assertEquals(PHONE, savedUser().getMobile());
        // A finished registration also closes the login that opened it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgotPasswordSetsNewPassword() {
        user(PHONE, "user_pwd", "oldpass");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.forgetpassword);
        SetPasswordActivity reset = start(SetPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        // Opened from forget-password, the screen is in reset mode and shows this title.
        assertEquals("找回密码", text(reset, R.id.set_password_title));
        server.store.smsCodes.put(PHONE, "111222");
        type(reset, R.id.set_password_phone_edit, PHONE);
        type(reset, R.id.set_password_verify_edit, "111222");
        type(reset, R.id.set_password_password_edit, "newpass");
        click(reset, R.id.set_password_button);
        waitFor(reset::isFinishing);
        assertEquals("newpass", server.store.userByMobile(PHONE).getString("user_pwd"));
    }

    @Test
    public void thirdPartyLoginOfNewUserBindsPhoneThenGoesStraightIn() {
        LoginActivity login = start(LoginActivity.class, gated(LoginActivity.class));
        click(login, R.id.tencent);
        waitFor(login::isFinishing);
        // The account made by the first third-party login, the only one in the store; the map
        // holds this object, so the later mobile check reads the server's update.
        JSONObject account = server.store.users.values().iterator().next();
        assertTrue(account.getString("third_key").startsWith("qq:"));
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        // An account with no mobile goes to phone binding instead of the carried screen.
        assertTrue(bindIntent.getBooleanExtra("bindPhone", false));

        SetPasswordActivity bind = start(SetPasswordActivity.class, bindIntent);
        assertEquals("绑定手机号", text(bind, R.id.set_password_title));
        // In bind mode the title changes and the password row is hidden.
        assertEquals(View.GONE, bind.findViewById(R.id.set_password_password_layout).getVisibility());
        server.store.smsCodes.put(PHONE, "333444");
        type(bind, R.id.set_password_phone_edit, PHONE);
        type(bind, R.id.set_password_verify_edit, "333444");
        click(bind, R.id.set_password_button);
        waitFor(bind::isFinishing);
        assertEquals(PHONE, account.getString("mobile"));
        assertEquals(PHONE, savedUser().getMobile());
        // The carrier passes through the bind screen, which opens the wallet once the phone is
        // bound.
        assertEquals(WALLET, shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

        LoginActivity again = start(LoginActivity.class, null);
        click(again, R.id.tencent);
        waitFor(again::isFinishing);
        // The same third-party identity now has a mobile, so the second login goes straight to
        // main and no second account is made.
        assertEquals(MAIN, shadowOf(again).getNextStartedActivity().getComponent());
        assertEquals(PHONE, savedUser().getMobile());
        assertEquals(1, server.store.users.size());
    }

    @Test
    public void refusedThirdPartyLoginShowsTheServersAnswer() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tencent);
        waitFor(login::isFinishing);
        server.store.users.values().iterator().next().remove("mobile"); // the server fails on this account
        LoginActivity again = start(LoginActivity.class, null);
        click(again, R.id.tencent);
        // String.valueOf turns a missing toast into the text "null", so the wait keeps polling
        // without failing until the error toast appears.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("服务器错误"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void closedLoginLeavesTheBus() {
        // Runs the whole create-to-destroy lifecycle at once; the destroyed login must not stay
        // registered on the bus.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(login));
    }

    @Test
    public void agreementOpensFromLoginAndRegister() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_agreement);
        RegisterActivity register = start(RegisterActivity.class, null);
        click(register, R.id.register_agreement);
        // The next intent each screen started is opened as the agreement, whose text must mention
        // 手机号码.
        for (Activity from : new Activity[]{login, register}) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            UserAgreementActivity agreement = start(UserAgreementActivity.class, intent);
            assertTrue(text(agreement, R.id.user_agreement_text).contains("手机号码"));
        }
    }

    @Test
    public void gateOpensTargetOnlyForSavedUserWithMobile() {
        Activity host = start(UserAgreementActivity.class, null);
        Bundle extras = new Bundle();
        extras.putString("buy_type", "1");
        // With no saved user the gate starts login for a result, carrying the target's class name
        // in INTERCEPTOR_INVOKER.
        LoginInterceptor.intercept(host, WALLET, extras);
        Intent toLogin = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(WALLET, ((LoginCarrier) toLogin.getParcelableExtra("INTERCEPTOR_INVOKER")).className);

        User user = new User();
        SharedPrefsUtil.put(host, "current_user_data", user);
        // A saved user without a mobile is sent to phone binding.
        LoginInterceptor.intercept(host, WALLET, extras);
        Intent toBind = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SetPasswordActivity.class.getName(), toBind.getComponent().getClassName());
        assertTrue(toBind.getBooleanExtra("bindPhone", false));

        user.setMobile(PHONE);
        SharedPrefsUtil.put(host, "current_user_data", user);
        // With a mobile the target opens at once with the given extras, through a plain start
        // rather than a start for a result.
        LoginInterceptor.intercept(host, WALLET, extras);
        Intent target = shadowOf(host).getNextStartedActivity();
        assertEquals(new ComponentName("com.lorlano", WALLET), target.getComponent());
        assertEquals("1", target.getStringExtra("buy_type"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        user(PHONE);
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_username_edit, PHONE);
        type(login, R.id.login_password_edit, "secret2");
        click(login, R.id.login_button);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // Nothing was saved, so reading the prefs gives null.
        assertNull(savedUser());
    }

    @Test
    public void badPhoneAndShortPasswordStopBeforeTheServer() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_username_edit, "1380013800");
        type(login, R.id.login_password_edit, "secret1");
        click(login, R.id.login_button);
        // A ten-digit number is refused before any request, both for login and for sending a code.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        click(login, R.id.login_send_verify_layout);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_username_edit, PHONE);
        type(login, R.id.login_password_edit, "12345");
        click(login, R.id.login_button);
        // Five characters are too short; the register attempt below gets past six.
        assertEquals("设置的密码格式不正确，请重新设置", ShadowToast.getTextOfLatestToast());

        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.register_username_edit, PHONE);
        type(register, R.id.register_verify_edit, "123456");
        type(register, R.id.register_password_edit, "12345");
        click(register, R.id.register_button);
        // After this tap the agreement box is unticked, as the toast for the next attempt shows.
        click(register, R.id.register_check);
        type(register, R.id.register_password_edit, "123456");
        click(register, R.id.register_button);
        assertEquals("请先阅读并同意示例服务条款", ShadowToast.getTextOfLatestToast());
        // Empty code and user stores show that none of these attempts reached the server.
        assertTrue(server.store.smsCodes.isEmpty());
        assertTrue(server.store.users.isEmpty());
    }

    @Test
    public void wrongSmsCodeIsRefusedOnLoginAndRegister() {
        server.store.smsCodes.put(PHONE, "123456");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_change_way);
        type(login, R.id.login_username_edit, PHONE);
        type(login, R.id.login_verify_edit, "654321");
        click(login, R.id.login_button);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(savedUser());
        // Cleared so the register wait below cannot pass on the login's toast.
        ShadowToast.reset();

        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.register_username_edit, PHONE);
        type(register, R.id.register_verify_edit, "654321");
        type(register, R.id.register_password_edit, "secret1");
        click(register, R.id.register_button);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the register screen open and creates no account.
        assertFalse(register.isFinishing());
        assertTrue(server.store.users.isEmpty());
    }

    /**
     * Intent for a screen reached through the gate: a carrier naming the wallet with buy_type 1,
     * under the same extra key the gate uses.
     */
    private static Intent gated(Class<? extends Activity> screen) {
        Bundle extras = new Bundle();
        extras.putString("buy_type", "1");
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("INTERCEPTOR_INVOKER", new LoginCarrier(WALLET, extras));
    }

    /**
     * The user stored under current_user_data, or null when none has been saved.
     */
    private User savedUser() {
        return (User) SharedPrefsUtil.getObject(app, "current_user_data");
    }
}
