package com.lorlano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorlano.main.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric with the stand-in server (mvn -q test -Dtest=AppStart): a first run (guide,
 * skip, main) and a later run (guide, splash, main), printing each screen's activity and visible texts.
 */
@Config(qualifiers = "h1600dp")
public class AppStart extends ServerTest {

    @Test
    public void run() {
        seedNotices(server.store);
        for (int start = 1; start <= 2; start++) {
            System.out.println("#### start " + start);
            Activity screen = Robolectric.buildActivity(GuideActivity.class).setup().get();
            if (!screen.isFinishing()) {
                show(screen);
                screen.findViewById(R.id.skip).performClick();
            }
            while (screen.isFinishing()) {
                System.out.println("== " + screen.getClass().getSimpleName() + " (finished)");
                screen = follow(screen);
            }
            Activity main = screen;
            waitFor(() -> texts(main.getWindow().getDecorView(), R.id.main_tabdata_item_content).size() >= 3);
            show(main);
        }
    }

    /** Three notices of a signed-up user, for the home lists. */
    public static void seedNotices(apiserver.Store store) {
        JSONObject owner = new JSONObject();
        owner.put("id", store.nextId());
        owner.put("user_name", "小李");
        owner.put("isvip", "1");
        store.users.put(owner.getString("id"), owner);
        Object[][] notices = {{"0", "黑色钱包", 200, "2", "39.91", "116.40"}, {"1", "一串钥匙", 0, "4", "39.95", "116.45"},
                {"0", "学生证", 50, "1", "31.23", "121.47"}};
        for (Object[] n : notices) {
            JSONObject notice = new JSONObject();
            notice.put("id", store.nextId());
            notice.put("user_id", owner.getString("id"));
            notice.put("buy_type", n[0]);
            notice.put("name", n[1]);
            notice.put("return_money", n[2]);
            notice.put("cate_id", n[3]);
            notice.put("latitude", n[4]);
            notice.put("longitude", n[5]);
            notice.put("address", "人民路" + notice.getString("id") + "号");
            notice.put("create_time", "2024-05-0" + (store.table("notices").size() + 1) + " 10:00");
            notice.put("order_status", "0");
            store.table("notices").add(notice);
        }
    }

    /** The activity that the screen started, created and shown. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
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

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println("   " + String.join(" | ", texts(screen.getWindow().getDecorView(), 0)));
    }
}
