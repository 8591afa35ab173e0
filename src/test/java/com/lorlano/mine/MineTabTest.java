/*
 * Drives the mine tab fragment, the settings screen and the about screen under Robolectric against
 * the test server that ServerTest provides, and checks what each screen shows and which activity,
 * dialog or popup each tap opens. A service phone number is stored in shared preferences before
 * every test, and the help dialog and the about screen both read it back. Logged-in cases sign a
 * user in first so the tab loads that user. Logged-out cases skip sign-in, so the tab falls back
 * to its not-logged-in label. Started intents are read off the host's shadow, one per call, in
 * launch order.
 */
package com.lorlano.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.base.dialogmodel.SharePopup;
import com.base.loginmodel.activity.LoginActivity;
import com.lorlano.R;
import com.lorlano.ServerTest;
import com.lorlano.mine.activity.AboutActivity;
import com.lorlano.mine.activity.SettingsActivity;
import com.lorlano.mine.activity.UserInfoActivity;
import com.lorlano.mine.fragment.MineFragment;
import com.tsy.sdk.myokhttp.bean.User;
import com.utilmodule.CacheUtil;
import com.utilmodule.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab, settings and about. */
public class MineTabTest extends ServerTest {

    @Before
    public void servicePhone() {
        // The help dialog text and the about screen's phone both come from this "kf_phone" value,
        // so changing it means changing assertions in more than one test.
        SharedPrefsUtil.put(app, "kf_phone", "400-000-0000");
    }

    @Test
    public void loggedInTabShowsTheUserAndItsMenuRowsOpenTheirScreens() {
        JSONObject me = signIn(user("13800000001", "user_name", "小王"));
        // The avatar URL is put on the record after sign-in, so the saved-user check below passes
        // only if the tab picks up the record as it stands when the tab loads.
        me.put("headimg", "http://localhost/a.png");
        MineFragment tab = new MineFragment();
        FragmentActivity host = host(tab);
        // The name label turning into the nickname marks the end of the profile load, so the saved
        // user is read only after this wait.
        waitFor(() -> text(tab.getView(), R.id.mine_user_name_text).equals("小王"));
        User saved = (User) SharedPrefsUtil.getObject(host, "current_user_data");
        assertEquals(me.getString("id"), saved.getId());
        assertEquals("http://localhost/a.png", saved.getHeadimg());
        assertEquals(me.getString("mobile"), saved.getMobile());

        ViewGroup menu = tab.getView().findViewById(R.id.mine_user_info_recyclerview);
        String[] rows = {"我的发布", "我的交易", "我的钱包"};
        // Each row label is paired by index with the activity class that tapping it must start.
        String[] screens = {"com.lorlano.release.activity.MyReleaseActivity",
                "com.lorlano.mine.activity.MyTransactActivity", "com.lorlano.wallet.activity.MyWalletActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(row(menu, rows[i]));
            // getNextStartedActivity consumes one intent per call, so each click is checked before
            // the next one.
            assertEquals(screens[i], shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        click(row(menu, "帮助"));
        // The help row opens a dialog whose message carries the phone stored before the test.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message).contains("联系电话:400-000-0000"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_p));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent call = shadowOf(host).getNextStartedActivity();
        // The call intent dials the number without its dashes: 400-000-0000 becomes
        // tel:4000000000.
        assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getDataString());
        tab.getView().findViewById(R.id.actionbar_right).performClick();
        started(host, SettingsActivity.class);
        tab.getView().findViewById(R.id.mine_user_avatar_img).performClick();
        // The avatar opens a screen for the signed-in user, passed as the "user_id" extra.
        assertEquals(me.getString("id"), shadowOf(host).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void loggedOutTabSaysSoAndTheAvatarOpensLogin() {
        MineFragment tab = new MineFragment();
        FragmentActivity host = host(tab);
        waitFor(() -> text(tab.getView(), R.id.mine_user_name_text).equals("未登录"));
        // With nobody signed in, nothing is cached under "current_user_data".
        assertNull(SharedPrefsUtil.getObject(host, "current_user_data"));
        tab.getView().findViewById(R.id.mine_user_avatar_img).performClick();
        started(host, LoginActivity.class);
        click(row(tab.getView().findViewById(R.id.mine_user_info_recyclerview), "我的钱包"));
        // The wallet row goes to login through startActivityForResult, so it is read with
        // getNextStartedActivityForResult and not getNextStartedActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void settingsRowsOpenProfileAboutShareAndClearTheCache() throws Exception {
        SettingsActivity settings = start(SettingsActivity.class, null);
        ViewGroup rows = settings.findViewById(R.id.settings_recyclerView);
        click(row(rows, "账号资料"));
        started(settings, UserInfoActivity.class);
        click(row(rows, "关于我们"));
        started(settings, AboutActivity.class);
        click(row(rows, "分享给好友"));
        // The share row shows a popup window, looked up on the application's shadow, that must be
        // a SharePopup.
        assertTrue(shadowOf(app).getLatestPopupWindow() instanceof SharePopup);
        CacheUtil.init(settings);
        CacheUtil.put("news", "x");
        click(row(rows, "清除缓存"));
        // The cache entry is still there after the row is tapped, because a confirmation dialog
        // comes first and only its positive button clears the cache.
        assertTrue(CacheUtil.hasCache("news"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_p).performClick();
        assertFalse(CacheUtil.hasCache("news"));
    }

    @Test
    public void logoutSignsOutClearsTheSavedUsersAndTheTabShowsLoggedOut() {
        signIn(user("13800000001", "user_name", "小王"));
        // A second saved user is stored under "current_other_login_user_data" so the test can see
        // that logout clears both keys.
        SharedPrefsUtil.put(app, "current_other_login_user_data", new User());
        SettingsActivity settings = start(SettingsActivity.class, null);
        settings.findViewById(R.id.logout).performClick();
        // The session store and the saved users are checked only after the settings screen
        // finishes, which is when logout has completed.
        waitFor(settings::isFinishing);
        assertTrue(server.store.sessions.isEmpty());
        assertNull(SharedPrefsUtil.getObject(settings, "current_user_data"));
        assertNull(SharedPrefsUtil.getObject(settings, "current_other_login_user_data"));
        MineFragment tab = new MineFragment();
        host(tab);
        // A fresh tab built after logout must show the logged-out label.
        waitFor(() -> text(tab.getView(), R.id.mine_user_name_text).equals("未登录"));
    }

    @Test
    public void aboutShowsTheServicePhone() {
        Activity about = start(AboutActivity.class, null);
        assertEquals("400-000-0000", text(about, R.id.kefu_tel));
    }
}
