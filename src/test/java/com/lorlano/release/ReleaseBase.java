package com.lorlano.release;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.ServerTest;
import com.lorlano.classify.bean.Classify;
import com.tsy.sdk.myokhttp.a_2;
import com.tsy.sdk.myokhttp.bean.User;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.SharedPrefsUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/** Posting and paying tests: a signed-in user with a balance, the categories, notices in the server's store. */
public abstract class ReleaseBase extends ServerTest {

    protected Application app;
    protected JSONObject me;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        SharedPrefsUtil.put(app, "classify_data_list",
                new ArrayList<>(JSON.parseArray(server.store.seed.getJSONArray("classify_list").toJSONString(), Classify.class)));
        me = user("13800000001", "50.00");
        HashMap<String, Object> login = new HashMap<>();
        login.put("user_key", me.getString("mobile"));
        login.put("user_pwd", "123456");
        RequestModel model = new RequestModel(login);
        model.setCtl("user");
        model.setAct("dologin");
        final boolean[] done = {false};
        a_2.a().a(model.composeUrl(), Collections.singletonMap("requestData",
                com.tsy.sdk.myokhttp.engin.a.a(JSON.toJSONString(model.getmData()).getBytes())), new com.tsy.sdk.myokhttp.a.c() {
            public void a(int code, JSONObject answer) {
                done[0] = true;
            }

            public void a(int code, String error) {
            }
        });
        waitFor(() -> done[0]);
        User user = new User();
        user.setId(me.getString("id"));
        user.setMobile(me.getString("mobile"));
        SharedPrefsUtil.put(app, "current_user_data", user);
    }

    protected JSONObject user(String mobile, String money) {
        JSONObject user = new JSONObject();
        user.put("id", server.store.nextId());
        user.put("mobile", mobile);
        user.put("user_pwd", "123456");
        user.put("user_name", "用户" + mobile.substring(7));
        user.put("headimg", "");
        user.put("money", new java.math.BigDecimal(money));
        server.store.users.put(user.getString("id"), user);
        return user;
    }

    /** A live notice of the user: buy_type, text, reward. */
    protected JSONObject notice(JSONObject owner, String buyType, String name, String money) {
        JSONObject notice = new JSONObject();
        notice.put("id", server.store.nextId());
        notice.put("user_id", owner.getString("id"));
        notice.put("buy_type", buyType);
        notice.put("name", name);
        notice.put("cate_id", "2");
        notice.put("address", "人民路1号");
        notice.put("create_time", "2024-05-01 10:00");
        notice.put("return_money", new java.math.BigDecimal(money));
        notice.put("escrow", new java.math.BigDecimal("0".equals(buyType) ? money : "0"));
        notice.put("order_status", "0");
        server.store.table("notices").add(notice);
        return notice;
    }

    protected JSONObject record(String table, String id) {
        for (JSONObject record : server.store.table(table)) {
            if (record.getString("id").equals(id)) return record;
        }
        return null;
    }
}
