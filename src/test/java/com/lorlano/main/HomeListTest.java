/*
 * Tests the three XRecyclerView lists of MainActivity's home tab against notices created through
 * HomeBase.notice, plus the publish menu and the upload of the user's position. list() starts
 * MainActivity once per test and waits until the adapter counts two positions more than the
 * notices expected. loadMore, pull and offline drive paging and refresh. offline points the API
 * property at an unreachable address for a single step and then back at the server. Each wait runs
 * the main looper until answers arrive from the network thread, or fails after ten seconds.
 */
package com.lorlano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.base.loginmodel.util.EventMessage;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorlano.R;
import com.lorlano.main.activity.MainActivity;
import com.lorlano.main.activity.NoticeActivity;
import com.lorlano.main.api.UserXyPointRequest;
import com.lorlano.mine.activity.UserCenterActivity;
import com.lorlano.release.activity.ReleaseInfoActivity;
import com.utilmodule.SharedPrefsUtil;
import com.ypy.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/**
 * The home tab's three lists (what an item shows, paging, refresh, the empty view, sorting and taps), the publish
 * menu, and the user's position sent to the server.
 */
public class HomeListTest extends HomeBase {

    /**
     * Kept so a test can pause and resume the same MainActivity. main stays null until the first
     * list() call, unless a test starts its own screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private XRecyclerView list(int id, int items) {
        // Builds the activity only on the first call, so later calls read another list of the same
        // screen.
        if (main == null) main = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        XRecyclerView list = main.findViewById(id);
        // The adapter counts two positions beyond the notices. For example, a first page of 10
        // notices gives 12 positions, and 12 notices give 14.
        waitFor(() -> list.getAdapter().getItemCount() == items + 2);
        idle();
        return list;
    }

    @Test
    public void itemsShowTheNoticeItsOwnerAndItsMarks() {
        notice("0", "黑色钱包", 200, "0", 4);
        notice("1", "一串钥匙", 0, "0", 0);
        notice("0", "学生证", 50, "2", 1);
        // The large-reward list orders rows by return_money, from high to low: 黑色钱包 (200), then
        // 学生证 (50), then 一串钥匙 (0). This explains the rows at index 0, 1 and 2.
        View large = list(R.id.large_reward_fragment_recyclerview, 3);
        assertEquals(Arrays.asList("重金悬赏", "最新的", "附近的"), texts(main.findViewById(R.id.main_fragment_tablayout), 0));
        View wallet = rows(large).get(0);
        // 用户0001 comes from the owner's mobile 13800000001 from index 7 on. 2024-05-01 is the
        // creation date of the first notice.
        assertEquals(Arrays.asList("用户0001", "2024-05-01", "黑色钱包", "钱包", "人民路102号"), texts(wallet, 0));
        assertEquals(owner.getString("headimg"), wallet.findViewById(R.id.main_tabdata_item_user_avatar).getTag(R.id.image_loader_url));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.main_tabdata_item_user_vip).getVisibility());
        assertEquals(R.drawable.ic_lost_icon, drawable(wallet.findViewById(R.id.main_tabdata_item_lost)));
        assertEquals(R.drawable.ic_reward_icon, drawable(wallet.findViewById(R.id.main_tabdata_item_award)));
        assertEquals(R.drawable.ic_reward_bg, drawable(wallet.findViewById(R.id.reward_image)));
        ViewGroup photos = wallet.findViewById(R.id.main_tabdata_item_recyclerView);
        // The wallet has 4 photos, but its row holds 3 image views.
        assertEquals(3, photos.getChildCount());
        int width = main.getResources().getDisplayMetrics().widthPixels;
        // Each image must be one third of the screen width after the test's gap sum is removed.
        int gaps = 8 * 3 + main.getResources().getDimensionPixelOffset(R.dimen.dp_16) * 3;
        assertEquals((width - gaps) / 3, photos.getChildAt(0).findViewById(R.id.main_tab_imageview).getLayoutParams().width);
        View finished = rows(large).get(1);
        assertEquals(R.drawable.ic_finish_icon, drawable(finished.findViewById(R.id.reward_image)));
        View keys = rows(large).get(2);
        assertEquals(R.drawable.ic_collect_icon, drawable(keys.findViewById(R.id.main_tabdata_item_lost)));
        assertEquals(R.drawable.ic_leifeng, drawable(keys.findViewById(R.id.main_tabdata_item_icon)));
        assertEquals(View.GONE, keys.findViewById(R.id.main_tabdata_item_award).getVisibility());
        assertEquals(View.GONE, keys.findViewById(R.id.reward_image).getVisibility());
    }

    @Test
    public void loadMoreAppendsUntilPageTotalWhileRefreshAndResumeStartAgain() {
        // 12 notices exceed a first page of 10. Loading more shows all 12, and adding 11 more and
        // loading again must still leave 12.
        for (int i = 1; i <= 12; i++) notice("0", "失物" + i, 0, "0", 0);
        XRecyclerView newest = list(R.id.newest_fragment_recyclerview, 10);
        loadMore(newest, 12);
        for (int i = 13; i <= 23; i++) notice("0", "失物" + i, 0, "0", 0);
        loadMore(newest, 12);
        // A pull reloads the first page, now with 23 notices, so there are 10 rows and the newest,
        // 失物23, is on top.
        pull(newest);
        waitFor(() -> newest.getAdapter().getItemCount() == 12);
        idle();
        assertEquals("失物23", texts(rows(newest).get(0), R.id.main_tabdata_item_content).get(0));
        loadMore(newest, 20);
        // Pausing and resuming reloads the first page, and so does a posted release_success event:
        // 20 items go back to 10 each time.
        controller.pause().resume();
        waitFor(() -> newest.getAdapter().getItemCount() == 12);
        loadMore(newest, 20);
        EventBus.getDefault().post(new EventMessage("release_success"));
        waitFor(() -> newest.getAdapter().getItemCount() == 12);
    }

    private void loadMore(XRecyclerView list, int items) {
        loadMore(list);
        waitFor(() -> list.getAdapter().getItemCount() == items + 2);
        idle();
    }

    /** Pulls the list down from its top and lets go (a pull to refresh). */
    private static void pull(XRecyclerView list) {
        // Scrolls to the top first, because a pull starts only there. The down event is at y 0 and
        // the move and up events at y 1000, which makes a 1000-pixel drag.
        list.scrollToPosition(0);
        idle();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == MotionEvent.ACTION_DOWN ? 0 : 1000, 0));
        }
    }

    /** Runs the step while the server can't be reached, until its failure has been answered. */
    private void offline(Runnable step) {
        // No server answers at this address, so the step's requests fail. settle() waits until
        // those failures have been handled, and only then is the URL restored, so no later request
        // uses the dead address.
        System.setProperty("lorlano.api.url", "http://localhost:1/api");
        step.run();
        settle();
        System.setProperty("lorlano.api.url", server.url());
    }

    @Test
    public void aFailedLoadEndsItsSpinnerAndTheNextAsksForTheListsOwnNextPage() {
        for (int i = 1; i <= 12; i++) notice("0", "失物" + i, 10, "0", 0);
        for (int id : new int[]{R.id.large_reward_fragment_recyclerview, R.id.newest_fragment_recyclerview, R.id.nearby_fragment_recyclerview}) {
            XRecyclerView list = list(id, 10);
            offline(() -> loadMore(list));
            loadMore(list, 12);
            offline(() -> pull(list));
            loadMore(list);
            settle();
            assertEquals(14, list.getAdapter().getItemCount());
            pull(list);
            waitFor(() -> list.getAdapter().getItemCount() == 12);
        }
    }

    @Test
    public void backFromTheCategoryTabTheHomeListsBannerAndCategoriesShowAgain() {
        notice("0", "黑色钱包", 200, "0", 0);
        list(R.id.large_reward_fragment_recyclerview, 1);
        main.tabHost.setCurrentTab(1);
        idle();
        main.tabHost.setCurrentTab(0);
        idle();
        list(R.id.large_reward_fragment_recyclerview, 1);
        settle();
        // The banner pager and the 8 category names must show again after the return from the
        // category tab.
        assertEquals(2, ((ViewPager) ((ViewGroup) main.findViewById(R.id.rollViewpager)).getChildAt(0)).getAdapter().getCount());
        main.tabHost.setCurrentTab(1);
        idle();
        assertEquals(8, texts(main.findViewById(R.id.classify_fragment_recyclerview), R.id.classify_item_name).size());
    }

    @Test
    public void emptyAnswerShowsTheEmptyViewAndAPostedNoticeReloads() {
        XRecyclerView newest = list(R.id.newest_fragment_recyclerview, 0);
        // An empty first answer hides the list. The empty view is a sibling found two levels up
        // from the list.
        waitFor(() -> newest.getVisibility() == View.GONE);
        settle();
        View empty = ((ViewGroup) newest.getParent().getParent()).findViewById(R.id.default_page);
        assertEquals(View.VISIBLE, empty.getVisibility());
        notice("0", "雨伞", 0, "0", 0);
        // The posted release_success event makes the list load again, so the new notice replaces
        // the empty view.
        EventBus.getDefault().post(new EventMessage("release_success"));
        list(R.id.newest_fragment_recyclerview, 1);
        assertEquals(View.VISIBLE, newest.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void nearbyListsTheClosestFirst() {
        String[][] places = {{"北京", "39.90", "116.40"}, {"上海", "31.23", "121.47"}, {"广州", "23.13", "113.26"}};
        for (String[] place : places) {
            JSONObject notice = notice("0", place[0], 0, "0", 0);
            notice.put("latitude", place[1]);
            notice.put("longitude", place[2]);
        }
        // From 39.08, 117.20, the latitude gaps are about 0.82 to 北京, 7.85 to 上海 and 15.95 to 广州,
        // so the nearby list is ordered 北京, 上海, 广州.
        SharedPrefsUtil.put(app, "app_location_latitude", "39.08");
        SharedPrefsUtil.put(app, "app_location_longitude", "117.20");
        View nearby = list(R.id.nearby_fragment_recyclerview, 3);
        assertEquals(Arrays.asList("北京", "上海", "广州"), texts(nearby, R.id.main_tabdata_item_content));
    }

    @Test
    public void tapsOpenTheTappedNoticeAndAnAvatarItsOwner() {
        notice("0", "黑色钱包", 200, "0", 0);
        // 一串钥匙 has the smaller reward, so it is row 1 of the large list. It was created last, so
        // it is row 0 of the newest list.
        String keys = notice("1", "一串钥匙", 100, "0", 0).getString("id");
        View second = rows(list(R.id.large_reward_fragment_recyclerview, 2)).get(1);
        second.findViewById(R.id.main_tabdata_item_layout).performClick();
        assertEquals(keys, started(main, NoticeActivity.class).getStringExtra("notice_id"));
        // A tap on the row itself and a tap on its inner layout must open the same notice.
        second.performClick();
        assertEquals(keys, started(main, NoticeActivity.class).getStringExtra("notice_id"));
        rows(list(R.id.newest_fragment_recyclerview, 2)).get(0).performClick();
        assertEquals(keys, started(main, NoticeActivity.class).getStringExtra("notice_id"));
        // The avatar opens the owner's UserCenterActivity and not the notice.
        second.findViewById(R.id.main_tabdata_item_user_avatar).performClick();
        assertEquals(owner.getString("id"), started(main, UserCenterActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void publishMenuOpensThePostingFormThroughTheGateOverABlurredScreen() {
        // The saved current user lets the publish tap pass the login gate.
        saveUser(owner);
        main = start(MainActivity.class, null);
        // Goes through the menu twice: first the resale icon, which must give buy_type 1, then the
        // photo icon, which must give buy_type 0.
        for (int buyType = 1; buyType >= 0; buyType--) {
            for (int i = 0; i < main.tabHost.getChildCount(); i++) {
                View tab = main.tabHost.getChildAt(i);
                if (texts(tab, R.id.tab_title).equals(Arrays.asList("发布"))) tab.performClick();
            }
            // Advances the main looper's clock by 300 ms, so the work the tab tap scheduled within
            // that time runs and the popup is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            PopupWindow menu = shadowOf(app).getLatestPopupWindow();
            // The menu's background must be a bitmap taken from the screen, and release_img must
            // be invisible while the menu shows.
            assertTrue(menu.getContentView().getBackground() instanceof BitmapDrawable);
            assertEquals(View.INVISIBLE, main.findViewById(R.id.release_img).getVisibility());
            menu.getContentView().findViewById(buyType == 1 ? R.id.iv_push_resale : R.id.iv_push_photo).performClick();
            assertEquals(buyType, started(main, ReleaseInfoActivity.class).getIntExtra("buy_type", -1));
        }
    }

    @Test
    public void theUsersPositionIsRecordedByTheServer() {
        // Signing in gives the request its session cookie, so the server can tell which user sent
        // the position.
        signIn(owner);
        SharedPrefsUtil.put(app, "app_location_latitude", "28.19");
        SharedPrefsUtil.put(app, "app_location_longitude", "112.97");
        UserXyPointRequest.uploadUserXyPoint();
        // user() stored this same JSONObject in the server's users map, so the server's write of
        // the position shows up in owner itself.
        waitFor(() -> owner.containsKey("latitude"));
        assertEquals(Arrays.asList("28.19", "112.97"), Arrays.asList(owner.getString("latitude"), owner.getString("longitude")));
    }
}
