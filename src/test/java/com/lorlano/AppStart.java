/*
 * Starts the app twice in one test from the guide screen, follows each finished screen to the next
 * one, and prints the main screen once the seeded notices fill its list. The loop relies on the
 * guide staying open on the first run and finishing by itself on the second.
 */
package com.lorlano;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.lorlano.main.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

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
            Activity screen = start(GuideActivity.class, null);
            // Only the first run keeps the guide open, so only then is it printed and skipped by
            // hand.
            if (!screen.isFinishing()) {
                show(screen);
                screen.findViewById(R.id.skip).performClick();
            }
            // Each finished screen is printed and replaced by what follow returns, until an open
            // screen is reached; that screen is taken as main.
            while (screen.isFinishing()) {
                System.out.println("== " + screen.getClass().getSimpleName() + " (finished)");
                screen = follow(screen);
            }
            Activity main = screen;
            // Waits for at least three items, one per seeded notice, before printing.
            waitFor(() -> texts(main.getWindow().getDecorView(), R.id.main_tabdata_item_content).size() >= 3);
            show(main);
        }
    }

    /** Three notices of a VIP user, for the home lists. */
    public static void seedNotices(apiserver.Store store) {
        String owner = store.nextId();
        store.users.put(owner, new JSONObject().fluentPut("id", owner).fluentPut("user_name", "小李").fluentPut("isvip", "1"));
        // Each row gives buy_type, name, return_money, cate_id, latitude and longitude.
        Object[][] notices = {{"0", "黑色钱包", 200, "2", "39.91", "116.40"}, {"1", "一串钥匙", 0, "4", "39.95", "116.45"},
                {"0", "学生证", 50, "1", "31.23", "121.47"}};
        for (Object[] n : notices) {
            String id = store.nextId();
            store.table("notices").add(new JSONObject().fluentPut("id", id).fluentPut("user_id", owner).fluentPut("buy_type", n[0])
                    .fluentPut("name", n[1]).fluentPut("return_money", n[2]).fluentPut("cate_id", n[3]).fluentPut("latitude", n[4])
                    .fluentPut("longitude", n[5]).fluentPut("address", "人民路" + id + "号").fluentPut("order_status", "0")
                    .fluentPut("create_time", "2024-05-0" + (store.table("notices").size() + 1) + " 10:00"));
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println("   " + String.join(" | ", texts(screen.getWindow().getDecorView(), 0)));
    }
}
