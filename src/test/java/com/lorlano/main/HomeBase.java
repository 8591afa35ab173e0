package com.lorlano.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.loginmodel.request.LoginRequest;
import com.lorlano.ServerTest;
import com.lorlano.classify.bean.Classify;
import com.tsy.sdk.myokhttp.bean.User;
import com.utilmodule.SharedPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Home and notice tests: the categories and service phone stored as the init data stores them, an owner, notices. */
@Config(qualifiers = "h1600dp")
public abstract class HomeBase extends ServerTest {

    protected final Context app = RuntimeEnvironment.getApplication();
    protected JSONObject owner;

    @Before
    public void seedHome() {
        SharedPrefsUtil.put(app, "classify_data_list",
                new ArrayList<>(JSON.parseArray(server.store.seed.getString("classify_list"), Classify.class)));
        SharedPrefsUtil.put(app, "kf_phone", server.store.seed.getString("kf_phone"));
        owner = user("13800000001");
        owner.put("isvip", "1");
    }

    /** Runs what the test left queued (ButterKnife enables clicks again from the main looper). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected JSONObject user(String mobile) {
        JSONObject user = new JSONObject();
        user.put("id", server.store.nextId());
        user.put("mobile", mobile);
        user.put("user_pwd", "secret1");
        user.put("user_name", "用户" + mobile.substring(7));
        user.put("headimg", server.store.filesUrl + "head" + user.getString("id") + ".png");
        server.store.users.put(user.getString("id"), user);
        return user;
    }

    /** An owner's notice in category 2 (钱包), one day newer than the last; photos 0..n-1. */
    protected JSONObject notice(String buyType, String name, double money, String status, int photos) {
        List<JSONObject> notices = server.store.table("notices");
        JSONObject notice = new JSONObject();
        notice.put("id", server.store.nextId());
        notice.put("user_id", owner.getString("id"));
        notice.put("buy_type", buyType);
        notice.put("name", name);
        notice.put("return_money", money);
        notice.put("order_status", status);
        notice.put("cate_id", "2");
        notice.put("address", "人民路" + notice.getString("id") + "号");
        notice.put("create_time", String.format("2024-05-%02d 10:00", notices.size() + 1));
        notice.put("begin_time", "2024-04-30");
        JSONArray images = new JSONArray();
        for (int i = 0; i < photos; i++) {
            images.add(JSON.parseObject("{\"id\":\"" + i + "\",\"image\":\"" + server.store.filesUrl + "p" + i + ".png\"}"));
        }
        notice.put("images", images);
        notices.add(notice);
        return notice;
    }

    /** The user saved as the app's current user (the login gate lets them through). */
    protected void saveUser(JSONObject user) {
        SharedPrefsUtil.put(app, "current_user_data", JSON.parseObject(user.toJSONString(), User.class));
    }

    /** Logs the user in on the server through the app's login request. */
    protected void signIn(JSONObject user) {
        LoginRequest.login(user.getString("mobile"), "secret1", (cmd, ok, info) -> { });
        waitFor(() -> SharedPrefsUtil.getObject(app, "current_user_data") != null);
    }

    /** The item rows shown in a list, top down. */
    protected static List<View> rows(View list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View child = ((ViewGroup) list).getChildAt(i);
            if (child.findViewById(com.lorlano.R.id.main_tabdata_item_layout) != null) rows.add(child);
        }
        return rows;
    }

    protected static int drawable(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
