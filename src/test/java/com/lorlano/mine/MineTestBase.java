package com.lorlano.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.AppStart;
import com.lorlano.ServerTest;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.bean.User;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.SharedPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The mine screens' tests: a user signed in through the app's client, a gallery of two photos, view helpers. */
public abstract class MineTestBase extends ServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** ButterKnife ignores clicks until the main looper runs; a click left pending by an earlier test must not stop ours. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A record with a new id and the keys and values given, added to the server's table. */
    protected JSONObject record(String table, Object... pairs) {
        JSONObject record = new JSONObject();
        record.put("id", server.store.nextId());
        for (int i = 0; i < pairs.length; i += 2) record.put((String) pairs[i], pairs[i + 1]);
        server.store.table(table).add(record);
        return record;
    }

    /** A user record in the server. */
    protected JSONObject addUser(String name) {
        JSONObject user = JSON.parseObject("{user_pwd: 'secret1', headimg: ''}");
        user.put("id", server.store.nextId());
        user.put("user_name", name);
        user.put("mobile", "1380013" + user.getString("id") + "0");
        server.store.users.put(user.getString("id"), user);
        return user;
    }

    /** Signs a new user in as the app does (user/dologin; the saved current_user_data). */
    protected JSONObject signIn(String name) {
        JSONObject user = addUser(name);
        HashMap<String, Object> data = new HashMap<>();
        data.put("user_key", user.getString("mobile"));
        data.put("user_pwd", "secret1");
        RequestModel model = new RequestModel(data);
        model.setCtl("user");
        model.setAct("dologin");
        final boolean[] done = {false};
        MyOkHttp.a().a(model.composeUrl(), Collections.singletonMap("requestData",
                com.tsy.sdk.myokhttp.engin.a.a(JSON.toJSONString(model.getmData()).getBytes())), new com.tsy.sdk.myokhttp.a.c() {
            public void a(int code, JSONObject response) {
                done[0] = true;
            }

            public void a(int code, String error) {
            }
        });
        waitFor(() -> done[0]);
        User saved = new User();
        saved.setId(user.getString("id"));
        saved.setMobile(user.getString("mobile"));
        SharedPrefsUtil.put(RuntimeEnvironment.getApplication(), "current_user_data", saved);
        return user;
    }

    @After
    public void clearGallery() {
        System.clearProperty("galleryfinal.dir");
    }

    /** Two photos in the stand-in gallery's folder. */
    protected void gallery() throws Exception {
        File dir = folder.newFolder("photos");
        Files.write(new File(dir, "a.png").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(dir, "b.png").toPath(), new byte[]{4, 5, 6});
        System.setProperty("galleryfinal.dir", dir.getPath());
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    protected static List<String> texts(View view, int id) {
        return AppStart.texts(view, id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list's row that shows the text. */
    protected static View row(ViewGroup list, String shown) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), 0).contains(shown)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + shown + " in " + texts(list, 0));
    }

    /** Clicks the view with the id inside the list's row that shows the text (the row itself for id 0). */
    protected static void clickRow(ViewGroup list, String shown, int id) {
        View row = row(list, shown);
        click(id == 0 ? row : row.findViewById(id));
    }

    /** Clicks the view, then lets the main looper run. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with the id in the popup window shown last. */
    protected static void clickInPopup(int id) {
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    protected static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
