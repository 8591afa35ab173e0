package com.lorlano.main;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.ServerTest;
import com.tsy.sdk.myokhttp.bean.User;
import com.utilmodule.SharedPrefsUtil;

import org.junit.Before;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Home and notice tests: the categories and service phone stored as the init data stores them, an owner, notices. */
@Config(qualifiers = "h1600dp")
public abstract class HomeBase extends ServerTest {

    protected JSONObject owner;

    @Before
    public void seedHome() {
        categories();
        SharedPrefsUtil.put(app, "kf_phone", server.store.seed.getString("kf_phone"));
        owner = user("13800000001", "isvip", "1");
        owner.put("headimg", server.store.filesUrl + "head" + owner.getString("id") + ".png");
    }

    /** An owner's notice in category 2 (钱包), one day newer than the last; photos 0..n-1. */
    protected JSONObject notice(String buyType, String name, double money, String status, int photos) {
        JSONArray images = new JSONArray();
        for (int i = 0; i < photos; i++) {
            images.add(new JSONObject().fluentPut("id", "" + i).fluentPut("image", server.store.filesUrl + "p" + i + ".png"));
        }
        String created = String.format("2024-05-%02d 10:00", server.store.table("notices").size() + 1);
        JSONObject notice = record("notices", "user_id", owner.getString("id"), "buy_type", buyType, "name", name,
                "return_money", money, "order_status", status, "cate_id", "2", "create_time", created,
                "begin_time", "2024-04-30", "images", images);
        notice.put("address", "人民路" + notice.getString("id") + "号");
        return notice;
    }

    /** The user saved as the app's current user (the login gate lets them through). */
    protected void saveUser(JSONObject user) {
        SharedPrefsUtil.put(app, "current_user_data", JSON.parseObject(user.toJSONString(), User.class));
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
