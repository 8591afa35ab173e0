/*
 * Covers app start: GuideActivity on a first run, a hand-off to SplashActivity once the "isFirst"
 * flag is true, and MainActivity at the end of either path. Every test starts from the same seeded
 * notices, which the shared assertHome() expects to find in the home lists. Other tests check the
 * startup data the guide stores in shared preferences, and that MainActivity uploads the push
 * registration id.
 */
package com.lorlano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.lorlano.AppStart;
import com.lorlano.R;
import com.lorlano.ServerTest;
import com.lorlano.city.bean.City;
import com.lorlano.classify.bean.Classify;
import com.lorlano.main.activity.GuideActivity;
import com.lorlano.main.activity.MainActivity;
import com.lorlano.main.activity.SplashActivity;
import com.umeng.message.PushAgent;
import com.utilmodule.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The start: guide on the first run, splash on later runs, then the main screen with its tabs and home lists. */
@Config(qualifiers = "h1600dp")
public class StartTest extends ServerTest {

    @Before
    public void seed() {
        // Runs before each test so the home lists have the three notices that assertHome()
        // expects.
        AppStart.seedNotices(server.store);
    }

    @Test
    public void firstRunGuideStartButtonOpensMainWithItsTabsAndHomeLists() {
        // Three guide pages: the start button is hidden at first, and on the last page (index 2)
        // the skip link is hidden.
        GuideActivity guide = start(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.pagerflipper);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.btn_start).getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, guide.findViewById(R.id.skip).getVisibility());
        guide.findViewById(R.id.btn_start).performClick();
        assertTrue(guide.isFinishing());
        // "isFirst" ends up true once the guide is left. laterRunGoesThroughSplash shows that true
        // makes the guide skip itself.
        assertTrue(SharedPrefsUtil.getBoolean(guide, "isFirst"));
        assertHome((MainActivity) follow(guide));
    }

    @Test
    public void guideStoresInitDataAndSkipOpensMain() {
        GuideActivity guide = start(GuideActivity.class, null);
        // The stored "version" is taken as the sign that the init data has arrived, so the other
        // keys are read only after it appears.
        waitFor(() -> SharedPrefsUtil.getObject(guide, "version") != null);
        List<?> classifies = (List<?>) SharedPrefsUtil.getObject(guide, "classify_data_list");
        assertEquals(8, classifies.size());
        assertEquals("证件", ((Classify) classifies.get(0)).getName());
        // Category icon URLs point at the local test server.
        assertTrue(((Classify) classifies.get(0)).getIcon_img().startsWith("http://localhost"));
        List<?> cities = (List<?>) SharedPrefsUtil.getObject(guide, "city_datas");
        assertEquals(10, cities.size());
        assertEquals("110100", ((City) cities.get(0)).getId());
        assertEquals("400-000-0000", SharedPrefsUtil.getString(guide, "kf_phone"));
        // The first city's id, "110100", is also stored as the current city_id.
        assertEquals("110100", SharedPrefsUtil.getString(guide, "city_id"));
        guide.findViewById(R.id.skip).performClick();
        assertTrue(SharedPrefsUtil.getBoolean(guide, "isFirst"));
        assertTrue(follow(guide) instanceof MainActivity);
    }

    @Test
    public void laterRunGoesThroughSplashWhichStoresTheLocation() {
        // Marks the guide as already seen, so GuideActivity finishes at once and starts the
        // splash.
        SharedPrefsUtil.putBoolean(app, "isFirst", true);
        GuideActivity guide = start(GuideActivity.class, null);
        assertTrue(guide.isFinishing());
        Activity splash = follow(guide);
        assertTrue(splash instanceof SplashActivity);
        // The splash first stores the device location; the city name comes with the coordinates.
        waitFor(() -> !SharedPrefsUtil.getString(splash, "app_location_latitude").isEmpty());
        assertEquals("长沙市", SharedPrefsUtil.getString(splash, "app_location_city"));
        // Advancing the main looper clock by 10 ms runs the splash's delayed hand-off to
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(splash.isFinishing());
        assertHome((MainActivity) follow(splash));
    }

    @Test
    public void mainUploadsTheDeviceToken() {
        Activity main = start(MainActivity.class, null);
        // The registration id read from the push agent must match the token row the server
        // received.
        String token = PushAgent.getInstance(main).getRegistrationId();
        List<JSONObject> tokens = server.store.table("device_tokens");
        waitFor(() -> !tokens.isEmpty());
        assertEquals(token, tokens.get(0).getString("device_token"));
    }

    /** Five tabs, the banner, and the home lists from the server (large rewards first). */
    private void assertHome(MainActivity main) {
        // Tab titles are read from the tab host's children in display order.
        View tabs = main.tabHost;
        assertEquals(Arrays.asList("首页", "分类", "发布", "消息", "我的"), texts(tabs, R.id.tab_title));
        View large = main.findViewById(R.id.large_reward_fragment_recyclerview);
        // Waits for the large-reward list to fill before reading either list. The newest list is
        // then expected in its own order.
        waitFor(() -> texts(large, R.id.main_tabdata_item_content).size() == 3);
        assertEquals(Arrays.asList("黑色钱包", "学生证", "一串钥匙"), texts(large, R.id.main_tabdata_item_content));
        assertEquals(Arrays.asList("学生证", "一串钥匙", "黑色钱包"),
                texts(main.findViewById(R.id.newest_fragment_recyclerview), R.id.main_tabdata_item_content));
        ViewGroup banner = main.findViewById(R.id.rollViewpager);
        // The banner's first child is its ViewPager, holding two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }
}
