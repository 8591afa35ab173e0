package com.lorlano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.loginmodel.request.LoginRequest;
import com.lorlano.classify.bean.Classify;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.utilmodule.SharedPrefsUtil;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** A Robolectric test with the stand-in API server running in-process on a free port, and the helpers the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("lorlano.api.url", server.url());
        // ButterKnife takes a click only after the main looper ran; a click left pending by an earlier test must not stop ours.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopServer() {
        settle(); // no answer of this test reaches the next one
        server.stop();
        System.clearProperty("galleryfinal.dir");
        System.clearProperty("baidu.location");
        Payer.paid = false;
    }

    /** Runs the main looper until the condition holds (answers arrive from the network thread). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Runs the main looper until the app's client has no request out and every answer is delivered. */
    protected void settle() {
        Dispatcher calls;
        try {
            Field client = MyOkHttp.class.getDeclaredField("client");
            client.setAccessible(true);
            calls = ((OkHttpClient) client.get(MyOkHttp.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        do {
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    // --- the server's records

    /** A record with a new id and the keys and values given, added to the server's table. */
    protected JSONObject record(String table, Object... pairs) {
        JSONObject record = new JSONObject();
        record.put("id", server.store.nextId());
        for (int i = 0; i < pairs.length; i += 2) record.put((String) pairs[i], pairs[i + 1]);
        server.store.table(table).add(record);
        return record;
    }

    /** A user of the server with the password secret1; the pairs add or replace fields. */
    protected JSONObject user(String mobile, Object... pairs) {
        JSONObject user = new JSONObject();
        user.put("id", server.store.nextId());
        user.put("mobile", mobile);
        user.put("user_pwd", "secret1");
        user.put("user_name", "用户" + mobile.substring(7));
        user.put("headimg", "");
        for (int i = 0; i < pairs.length; i += 2) user.put((String) pairs[i], pairs[i + 1]);
        server.store.users.put(user.getString("id"), user);
        return user;
    }

    /** Signs the user in through the app's login request (the session cookie, the saved current_user_data). */
    protected JSONObject signIn(JSONObject user) {
        boolean[] done = {false};
        LoginRequest.login(user.getString("mobile"), user.getString("user_pwd"), (cmd, ok, info) -> {
            assertTrue(info, ok);
            done[0] = true;
        });
        waitFor(() -> done[0]);
        return user;
    }

    /** Two photos in the stand-in gallery's folder (the camera stand-in takes from there too). */
    protected void gallery() throws Exception {
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(folder.newFile(name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.setProperty("galleryfinal.dir", folder.getRoot().getPath());
    }

    /** The seed's categories stored as the init data stores them. */
    protected void categories() {
        SharedPrefsUtil.put(app, "classify_data_list",
                new ArrayList<>(JSON.parseArray(server.store.seed.getString("classify_list"), Classify.class)));
    }

    // --- screens and views

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view, then lets the main looper run (ButterKnife takes the next click only after that). */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The shown texts under the view (of the views with the id, or all for 0). */
    public static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && (id == 0 || view.getId() == id) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** The row of a list under the view that shows the text, or null. */
    protected static View row(View view, String shown) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        boolean list = group instanceof RecyclerView || group instanceof AbsListView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = !list ? row(child, shown) : texts(child, 0).contains(shown) ? child : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the list's item at the position. */
    public static void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The view with the id in the popup window shown last. */
    protected static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Whether the popup window shown last still shows. */
    protected static boolean popupShowing() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
    }

    /** Scrolls the list to its end and lets it ask for the next page. */
    protected static void loadMore(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The fragment shown in a plain activity. */
    protected static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = start(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The next activity the screen started, which must be the one given. */
    protected static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity that the screen started, created and shown. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        try {
            return start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
