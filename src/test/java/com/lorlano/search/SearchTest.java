/*
 * Tests category browsing, the search form, its stored history and the search-result tabs against
 * notices seeded in the server's store, and calls the goods query request directly to check each
 * filter. seed creates three notices with fixed regions, coordinates, days and rewards, one of
 * them with a photo, so every expected list below can be traced back to those records. The helpers
 * start the search screen with a keyword, read the parameters handed to the result screen, read
 * the history rows, and reach a result tab's view. The class runs on a tall screen so lists show
 * all their rows, and one test overrides this with a short screen to force scrolling.
 */
package com.lorlano.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.R;
import com.lorlano.ServerTest;
import com.lorlano.city.activity.SelectAddressActivity;
import com.lorlano.classify.bean.Classify;
import com.lorlano.main.activity.MainActivity;
import com.lorlano.main.activity.NoticeActivity;
import com.lorlano.main.api.GoodsQueryRequest;
import com.lorlano.main.bean.LostProperty;
import com.lorlano.search.activity.SearchActivity;
import com.lorlano.search.activity.SearchResultActivity;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.utilmodule.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Categories, the search form, its history and the result tabs, against the stand-in server. */
@Config(qualifiers = "h1600dp")
public class SearchTest extends ServerTest {

    /**
     * Id of the certified owner's black wallet notice, which a tap on its result row must open.
     */
    private String walletId;

    /**
     * Three notices: a certified owner's lost wallet in Beijing, a found key ring in Beijing, a lost wallet in Shanghai;
     * region codes as the app posts them (getIdByName gives a municipality's city code). The device is at the Bund.
     */
    @Before
    public void seed() {
        // System property holding the device coordinates; it is set before any screen starts.
        System.setProperty("baidu.location", "31.24,121.49");
        // Categories go into shared preferences rather than the store. Each icon URL points at the
        // server, so the grid test can check which image was requested.
        ArrayList<Classify> classifies = new ArrayList<>();
        for (String[] c : new String[][]{{"2", "钱包"}, {"4", "钥匙"}}) {
            Classify classify = new Classify();
            classify.setId(c[0]);
            classify.setName(c[1]);
            classify.setIcon_img(server.url() + "/icon" + c[0]);
            classifies.add(classify);
        }
        SharedPrefsUtil.put(app, "classify_data_list", classifies);
        // isvip 1 marks the certified owner, and filter_type 1 later matches only this owner's
        // notice.
        String vip = user("13800000001", "user_name", "小李", "isvip", "1").getString("id");
        String plain = user("13800000002", "user_name", "小王", "isvip", "0").getString("id");
        // Rewards of 200, 0 and 150 and the days 05-01, 05-03 and 05-02 drive the order and filter
        // checks below.
        walletId = notice(vip, "0", "2", "黑色钱包", 200, "朝阳区建国路", "110100 110100 110105", "39.91 116.46", "05-01");
        notice(plain, "1", "4", "一串钥匙", 0, "海淀区中关村", "110100 110100 110108", "39.98 116.31", "05-03");
        notice(plain, "0", "2", "棕色钱包", 150, "黄浦区中山东一路", "310100 310100 310101", "31.19 121.44", "05-02");
        JSONObject photo = new JSONObject();
        photo.put("image", server.url() + "/files/wallet.png");
        // Only the black wallet gets a photo, so any other row showing an image would be showing a
        // reused one.
        server.store.table("notices").get(0).put("images", new JSONArray(Arrays.asList(photo)));
    }

    /**
     * Splits regions into province, city and county codes, and latLng into latitude and longitude.
     * A day of "05-01" gives create_time "2024-05-01 10:00" and begin_time "2024-05-01". Returns
     * the new record's id.
     */
    private String notice(String owner, String buyType, String cateId, String name, int money, String address, String regions, String latLng, String day) {
        String[] r = regions.split(" "), p = latLng.split(" ");
        return record("notices", "user_id", owner, "buy_type", buyType, "cate_id", cateId, "name", name, "return_money", money,
                "address", address, "order_status", "0", "province", r[0], "city", r[1], "county", r[2], "latitude", p[0],
                "longitude", p[1], "create_time", "2024-" + day + " 10:00", "begin_time", "2024-" + day).getString("id");
    }

    /**
     * Starts a fresh search screen and types the keyword into its search field; an empty keyword
     * leaves the field blank.
     */
    private SearchActivity search(String keyword) {
        SearchActivity activity = start(SearchActivity.class, null);
        type(activity, R.id.search_activity_searchview, keyword);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> startedSearch(Activity activity) {
        return (HashMap<String, Object>) started(activity, SearchResultActivity.class).getSerializableExtra("search_params");
    }

    private static List<String> historyRows(Activity activity) {
        // Idles first so the history list has laid out its rows before they are read.
        idle();
        return texts(activity.findViewById(R.id.search_activity_recyclerView), 0);
    }

    private static View tab(SearchResultActivity activity, int position) {
        // Goes through the pager's adapter to the fragment for the position and returns its view,
        // which the waits below poll until rows appear.
        ViewPager pager = activity.findViewById(R.id.search_result_activity_viewpager);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return fragment.getView();
    }

    @Test
    public void categoryGridShowsCategoriesAndATapShowsThatCategorysNotices() {
        MainActivity main = start(MainActivity.class, null);
        // Tab 1 holds the category grid.
        main.tabHost.setCurrentTab(1);
        idle();
        RecyclerView grid = main.findViewById(R.id.classify_fragment_recyclerview);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Each displayed name carries a trailing space.
        assertEquals(Arrays.asList("钱包 ", "钥匙 "), texts(grid, R.id.classify_item_name));
        ImageView icon = grid.getChildAt(1).findViewById(R.id.classify_item_avatar);
        assertEquals(server.url() + "/icon4", icon.getTag(R.id.image_loader_url));
        grid.getChildAt(1).performClick();
        // The key ring's category 4 is the second cell, so only the key ring notice is expected.
        assertEquals("4", shadowOf(main).peekNextStartedActivity().getStringExtra("cate_id"));
        SearchResultActivity results = (SearchResultActivity) follow(main);
        waitFor(() -> !texts(tab(results, 0), R.id.search_result_address).isEmpty());
        assertEquals(Arrays.asList("海淀区中关村"), texts(tab(results, 0), R.id.search_result_address));
    }

    @Test
    public void searchFormSendsEveryFieldAndOpensTheMatchingResults() {
        // Places the device in Shanghai's Huangpu district through the stored location keys, which
        // supply the area hint and the city picker's default.
        SharedPrefsUtil.put(app, "app_location_provice", "上海市");
        SharedPrefsUtil.put(app, "app_location_city", "上海市");
        SharedPrefsUtil.put(app, "app_location_area", "黄浦区");
        SharedPrefsUtil.put(app, "app_location_district", "黄浦区");
        SearchActivity form = search("钱包");
        assertEquals("黄浦区", ((TextView) form.findViewById(R.id.search_activity_area)).getHint().toString());
        click(form, R.id.search_activity_goods_type_layout);
        pick(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
        assertEquals("钱包", text(form, R.id.search_activity_goods_type));
        click(form, R.id.search_activity_detailed_action_layout);
        AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
        // The action dialog offers two choices, and position 0 sends issued_type 0.
        assertEquals(2, actions.getListView().getAdapter().getCount());
        pick(actions.getListView(), 0);
        click(form, R.id.search_activity_address_layout);
        popup(R.id.city_picker_confirm).performClick();
        // Items 1 to 3 of the address layout's texts hold province, city and district after the
        // picker is confirmed without changes.
        assertEquals(Arrays.asList("上海市", "上海市", "黄浦区"), texts(form.findViewById(R.id.search_activity_address_layout), 0).subList(1, 4));
        click(form, R.id.search_activity_select_address);
        Intent select = shadowOf(form).peekNextStartedActivity();
        // The address screen is asked to show its city view, and choosing the current location
        // fills the detail field with 黄浦区.
        assertTrue(select.getBooleanExtra("isShowCityView", false));
        Activity addresses = follow(form);
        assertTrue(addresses instanceof SelectAddressActivity);
        click(addresses, R.id.address_activity_current_layout);
        assertEquals("黄浦区", text(form, R.id.search_activity_detailed_edit_address));
        click(form, R.id.search_activity_large_reward_checkbox);
        click(form, R.id.search_button);
        HashMap<String, Object> params = startedSearch(form);
        HashMap<String, Object> expected = new HashMap<>();
        // Shanghai appears with its city code 310100 for both province and city, as in the seed
        // data, and the county code is 310101.
        for (String[] kv : new String[][]{{"cate_id", "2"}, {"keyword", "钱包"}, {"city_id", "310100"}, {"issued_type", "0"},
                {"province", "310100"}, {"city", "310100"}, {"county", "310101"}, {"address", "黄浦区"}}) {
            expected.put(kv[0], kv[1]);
        }
        // filter_type is put as an Integer to match the number the form sends, because HashMap
        // equality compares the boxed types.
        expected.put("filter_type", 2);
        assertEquals(expected, params);
        // A history row starts with the keyword and then the category name, separated by " | ".
        assertTrue(historyRows(form).get(0).startsWith("钱包 | 钱包 | "));
        SearchResultActivity results = start(SearchResultActivity.class,
                new Intent(form, SearchResultActivity.class).putExtra("search_params", params));
        // Tab 1 lists only the brown wallet, the one lost-type wallet in Shanghai.
        waitFor(() -> !texts(tab(results, 1), R.id.search_result_address).isEmpty());
        assertEquals(Arrays.asList("黄浦区中山东一路"), texts(tab(results, 1), R.id.search_result_address));
    }

    @Test
    public void keyboardSearchIsKeptInHistoryAndATapOnItsRowRunsItAgain() {
        SearchActivity form = search("钥匙");
        ((TextView) form.findViewById(R.id.search_activity_searchview)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HashMap<String, Object> first = startedSearch(form);
        SearchActivity again = search("");
        // Empty fields still leave their separators in the row, and the clear row ends the list.
        assertEquals(Arrays.asList("钥匙 |  |  | ", "清除搜索记录"), historyRows(again));
        ((RecyclerView) again.findViewById(R.id.search_activity_recyclerView)).getChildAt(0).performClick();
        assertEquals(first, startedSearch(again));
        // The stored list holds the one search plus the clear-row entry, so the rerun did not add
        // a duplicate.
        assertEquals(2, ((List<?>) SharedPrefsUtil.getObject(app, "search_history_datas")).size());
    }

    @Test
    public void historyKeepsFiveNewestDeletesARowAndClears() {
        SearchActivity form = search("");
        // Six searches against a cap of five drop k1, the oldest.
        for (int i = 1; i <= 6; i++) {
            type(form, R.id.search_activity_searchview, "k" + i);
            click(form, R.id.search_button);
        }
        List<String> rows = historyRows(form);
        assertEquals(Arrays.asList("k6", "k5", "k4", "k3", "k2", "清除搜索记录"), keywords(rows));
        RecyclerView list = form.findViewById(R.id.search_activity_recyclerView);
        // Child 2 is k4, and its delete button removes only that row.
        list.getChildAt(2).findViewById(R.id.search_history_delete).performClick();
        assertEquals(Arrays.asList("k6", "k5", "k3", "k2", "清除搜索记录"), keywords(historyRows(form)));
        // Four searches plus the clear-row entry are stored.
        assertEquals(5, ((List<?>) SharedPrefsUtil.getObject(app, "search_history_datas")).size());
        type(form, R.id.search_activity_searchview, "k7");
        click(form, R.id.search_button);
        // k7 goes on top; with only four kept, nothing has to be dropped.
        assertEquals(Arrays.asList("k7", "k6", "k5", "k3", "k2", "清除搜索记录"), keywords(historyRows(form)));
        // Child 5 is the clear row. Tapping it empties the history but leaves the clear entry
        // stored.
        list.getChildAt(5).performClick();
        assertEquals(Arrays.asList("清除搜索记录"), historyRows(form));
        assertEquals(Arrays.asList("clear_history"), SharedPrefsUtil.getObject(app, "search_history_datas"));
    }

    /**
     * Keeps the text before the first " | " of each row, which is the keyword, or the whole text
     * of the clear row.
     */
    private static List<String> keywords(List<String> rows) {
        List<String> keywords = new ArrayList<>();
        for (String row : rows) keywords.add(row.split(" \\| ")[0]);
        return keywords;
    }

    @Test
    public void checkBoxesSetFilterType() {
        SearchActivity form = search("");
        int[] clicks = {R.id.search_activity_certificationed_checkbox, R.id.search_activity_large_reward_checkbox,
                R.id.search_activity_certificationed_checkbox, R.id.search_activity_large_reward_checkbox};
        // The boxes toggle and stay set, so the four taps give 1 for certified only, 3 for both, 2
        // for large reward only and 0 for neither.
        int[] filterTypes = {1, 3, 2, 0};
        for (int i = 0; i < clicks.length; i++) {
            click(form, clicks[i]);
            click(form, R.id.search_button);
            assertEquals(filterTypes[i], startedSearch(form).get("filter_type"));
        }
    }

    @Test
    public void resultTabsSortTheMatchesShowEachOnesMarksAndATapOpensIt() {
        // Puts the stored location near the brown wallet's coordinates, 31.19 and 121.44.
        SharedPrefsUtil.put(app, "app_location_latitude", "31.2");
        SharedPrefsUtil.put(app, "app_location_longitude", "121.4");
        SearchActivity form = search("钱包");
        click(form, R.id.search_button);
        SearchResultActivity results = (SearchResultActivity) follow(form);
        assertEquals(3, ((ViewPager) results.findViewById(R.id.search_result_activity_viewpager)).getAdapter().getCount());
        // Waits until tab 2 holds both wallets before the three lists are read.
        waitFor(() -> texts(tab(results, 2), R.id.search_result_address).size() == 2);
        // Tab 0 puts the 200 reward before the 150 one. Tabs 1 and 2 put the brown wallet first,
        // which is newer by a day and near the stored location.
        assertEquals(Arrays.asList("朝阳区建国路", "黄浦区中山东一路"), texts(tab(results, 0), R.id.search_result_address));
        assertEquals(Arrays.asList("黄浦区中山东一路", "朝阳区建国路"), texts(tab(results, 1), R.id.search_result_address));
        assertEquals(Arrays.asList("黄浦区中山东一路", "朝阳区建国路"), texts(tab(results, 2), R.id.search_result_address));
        // Child 0 is not a notice row, so the black wallet, first in tab 0, is child 1.
        View row = ((RecyclerView) tab(results, 0).findViewById(R.id.search_result_recyclerView)).getChildAt(1);
        // The row shows the owner, the category, the reward with two decimals, the address and
        // begin_time.
        assertEquals(Arrays.asList("小李", "钱包", "￥200.00", "朝阳区建国路", "2024-05-01"), texts(row, 0));
        assertEquals(server.url() + "/files/wallet.png", row.findViewById(R.id.search_result_image).getTag(R.id.image_loader_url));
        // The lost mark and the reward badge backgrounds are checked by the drawable resource they
        // were created from.
        assertEquals(R.drawable.ic_lost_icon, shadowOf(row.findViewById(R.id.search_result_lost).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_reward_bg, shadowOf(row.findViewById(R.id.reward_image).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row.findViewById(R.id.search_result_award).getVisibility());
        row.performClick();
        // Tapping the row opens the notice screen with that notice's id.
        assertEquals(walletId, started(results, NoticeActivity.class).getStringExtra("notice_id"));
    }

    /**
     * A short screen, so the list has to scroll and reuse its row views.
     */
    @Test
    @Config(qualifiers = "h480dp")
    public void aRowScrolledInForANoticeWithoutPhotosShowsNoOtherNoticesPhoto() {
        String owner = server.store.table("notices").get(1).getString("user_id");
        // Eight more category 2 notices without photos make ten matches for category 2.
        for (int i = 0; i < 8; i++) notice(owner, "0", "2", "钱包" + i, 0, "地址" + i, "310100 310100 310101", "31.19 121.44", "05-0" + i);
        SearchResultActivity results = start(SearchResultActivity.class, new Intent(app, SearchResultActivity.class).putExtra("cate_id", "2"));
        RecyclerView list = tab(results, 0).findViewById(R.id.search_result_recyclerView);
        // Ten matching notices, plus the two extra items the list holds beside them.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        for (int i = 0; i < 10; i++) {
            // Ten scrolls of 300 pixels move the first rows off screen, so their views are reused
            // further down.
            list.scrollBy(0, 300);
            idle();
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Any row other than the black wallet that has an image view must show no drawable.
            if (!texts(row, R.id.search_result_address).contains("朝阳区建国路") && row.findViewById(R.id.search_result_image) != null) {
                assertNull(((ImageView) row.findViewById(R.id.search_result_image)).getDrawable());
            }
        }
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        // No seeded notice matches this keyword.
        SearchActivity form = search("雨伞");
        click(form, R.id.search_button);
        SearchResultActivity results = (SearchResultActivity) follow(form);
        waitFor(() -> texts(tab(results, 0), R.id.default_page).size() == 1);
        // The list is hidden while the empty page is shown.
        assertEquals(View.GONE, tab(results, 0).findViewById(R.id.search_result_recyclerView).getVisibility());
    }

    /** Runs goods/query with the filters (newest first) and gives the names of the notices found. */
    private List<String> query(Object... filters) {
        // order_type defaults to newest, and a pair in filters can override it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_type", "newest");
        // Filters come as name, value pairs; an odd count would throw on the missing value.
        for (int i = 0; i < filters.length; i += 2) params.put((String) filters[i], filters[i + 1]);
        List<String> names = new ArrayList<>();
        // A one-element array lets the callback set the flag from inside the anonymous class.
        boolean[] done = {false};
        GoodsQueryRequest.queryGoods(params, new HttpResponseCallback() {
            @Override
            public void onSuccess(boolean success, PageModel page, Object data) {
                // Unchecked cast: data is taken to be the parsed list of notices.
                for (LostProperty notice : (List<LostProperty>) data) names.add(notice.getName());
                done[0] = true;
            }

            @Override
            public void onError(String msg) {
                // An error answer fails the test with the server's message.
                fail(msg);
            }
        });
        waitFor(() -> done[0]);
        return names;
    }

    @Test
    public void eachFilterNarrowsTheServersAnswer() {
        // Newest first by day: the key ring on 05-03, the brown wallet on 05-02, the black wallet
        // on 05-01.
        assertEquals(Arrays.asList("一串钥匙", "棕色钱包", "黑色钱包"), query());
        assertEquals(Arrays.asList("棕色钱包", "黑色钱包"), query("keyword", "钱包"));
        assertEquals(Arrays.asList("一串钥匙"), query("cate_id", "4"));
        assertEquals(Arrays.asList("一串钥匙"), query("issued_type", "1"));
        // The province filter takes 310100, the city code stored as province for Shanghai.
        assertEquals(Arrays.asList("棕色钱包"), query("province", "310100"));
        assertEquals(Arrays.asList("一串钥匙", "黑色钱包"), query("city", "110100"));
        assertEquals(Arrays.asList("棕色钱包"), query("city_id", "310100"));
        assertEquals(Arrays.asList("一串钥匙"), query("county", "110108"));
        // address matches part of the stored address.
        assertEquals(Arrays.asList("黑色钱包"), query("address", "建国"));
        // 1 keeps the certified owner's notice, 2 the notices with a reward, and 3 those meeting
        // both conditions; the key ring has no reward.
        assertEquals(Arrays.asList("黑色钱包"), query("filter_type", 1));
        assertEquals(Arrays.asList("棕色钱包", "黑色钱包"), query("filter_type", 2));
        assertEquals(Arrays.asList("黑色钱包"), query("filter_type", 3));
        // large orders by reward, so 200 comes before 150.
        assertEquals(Arrays.asList("黑色钱包", "棕色钱包"), query("keyword", "钱包", "order_type", "large"));
    }
}
