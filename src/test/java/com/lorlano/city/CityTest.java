/*
 * Tests the city and address pickers against the in-process server. SelectAddressActivity lists
 * the cities saved under "city_datas" when its isShowCityView extra is false, and frequently used
 * and nearby addresses when it is true; the nearby places follow the position held in the system
 * property baidu.location, which setUp sets and ServerTest clears after each test. A picked city
 * or place reaches the test as an EventMessage recorded by the catcher, which is registered before
 * each test and unregistered after it. ServiceAddressActivity and RetrievalAtivity instead return
 * their picks as activity results. One test swaps in the Offline shadow so that the geocoder
 * answers with no region.
 */
package com.lorlano.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.ServerTest;
import com.lorlano.city.activity.CityActivity;
import com.lorlano.city.activity.RetrievalAtivity;
import com.lorlano.city.activity.SelectAddressActivity;
import com.lorlano.city.activity.ServiceAddressActivity;
import com.lorlano.city.adapter.PoiAdapter;
import com.lorlano.city.bean.City;
import com.lorlano.view.MyLetterListView;
import com.utilmodule.SharedPrefsUtil;
import com.ypy.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The qualifier gives the screen a height of 1600dp, so the ListView and RecyclerView lay out
 * enough rows for the getChildAt and getChildCount checks below.
 */
@Config(qualifiers = "h1600dp")
public class CityTest extends ServerTest {

    /**
     * EventBus finds this handler by its onEventMainThread name and runs it on the main thread, so
     * events posted while idle() runs are recorded in the order they were posted.
     */
    public static class Catcher {
        /**
         * last() reads only the end of this list, so it always checks the newest event.
         */
        final List<EventMessage> events = new ArrayList<>();

        public void onEventMainThread(EventMessage message) {
            events.add(message);
        }
    }

    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty event
     * list.
     */
    private final Catcher catcher = new Catcher();

    @Before
    public void setUp() {
        // Registered before any screen is opened, so an event posted by the first screen is not
        // lost.
        EventBus.getDefault().register(catcher);
        System.setProperty("baidu.location", "28.1856,112.9384"); // 岳麓山
    }

    @After
    public void tearDown() {
        // The default bus is shared by all tests, so without this it would keep calling catchers
        // from earlier tests.
        EventBus.getDefault().unregister(catcher);
    }

    /** Writes city_datas as init data does. */
    private void cities(String... idNamePy) {
        // Each argument is "id name pinyin", split on single spaces. For example, "2 长沙市 changsha"
        // becomes id 2, name 长沙市 and py changsha, so no field may contain a space.
        ArrayList<City> list = new ArrayList<>();
        for (String row : idNamePy) {
            String[] f = row.split(" ");
            City city = new City();
            city.setId(f[0]);
            city.setName(f[1]);
            city.setPy(f[2]);
            list.add(city);
        }
        SharedPrefsUtil.put(app, "city_datas", list);
    }

    /**
     * addressMode becomes the isShowCityView extra. idle() then runs the work the screen posted
     * while it was being set up.
     */
    private SelectAddressActivity open(boolean addressMode) {
        SelectAddressActivity activity = start(SelectAddressActivity.class,
                new Intent(app, SelectAddressActivity.class).putExtra("isShowCityView", addressMode));
        idle();
        return activity;
    }

    /** The city rows: section header (when shown) and name. */
    private static List<String> cityRows(Activity activity) {
        // Rows are built through the adapter's getView rather than read from the laid-out
        // children, so rows below the screen are counted too.
        ListView list = activity.findViewById(R.id.city_listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView alpha = row.findViewById(R.id.alpha);
            // The letter header is visible only on the first row of a group, which gives entries
            // such as "B保定市" followed by "北京市".
            rows.add((alpha.getVisibility() == View.VISIBLE ? alpha.getText() : "") + text(row, R.id.name));
        }
        return rows;
    }

    private static List<String> addressRows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read here, so rows below the screen would be missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.address_item_textview));
        }
        return rows;
    }

    /**
     * Fails if the newest event has another type, and throws if no event has arrived.
     */
    private EventMessage last(String type) {
        EventMessage message = catcher.events.get(catcher.events.size() - 1);
        assertEquals(type, message.getType());
        return message;
    }

    @Test
    public void pickCity() {
        cities("1 上海市 shanghai", "2 长沙市 changsha", "3 北京市 beijing");
        SelectAddressActivity activity = open(false);
        assertEquals(Arrays.asList("B北京市", "C长沙市", "S上海市"), cityRows(activity));

        MyLetterListView bar = activity.findViewById(R.id.letterListView);
        // obtain takes (downTime, eventTime, action, x, y, metaState). y is a fraction of the
        // bar's height, so the test does not depend on the bar's pixel size.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 19.5f / 27, 0)); // "S"
        ListView list = activity.findViewById(R.id.city_listview);
        assertEquals(2, list.getSelectedItemPosition());
        TextView overlay = overlay();
        assertEquals("S", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // A null view is passed, so the screen's item listener must work from the position alone.
        list.performItemClick(null, 1, 1);
        assertEquals("长沙市", last("select_address").getMessage());
        assertEquals("2", SharedPrefsUtil.getString(app, "city_id"));
        assertTrue(activity.isFinishing());
    }

    private List<View> windowViews() {
        // The letter overlay is added straight to the window manager, not to the activity's views,
        // so it is found through Robolectric's shadow of that manager.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The letter overlay the picker adds to the window manager. */
    private TextView overlay() {
        // Keeps the last TextView in the window manager, and returns null if there is none.
        TextView overlay = null;
        for (View view : windowViews()) {
            if (view instanceof TextView) overlay = (TextView) view;
        }
        return overlay;
    }

    @Test
    public void switchViewsSearchAfterScrollingAndClose() {
        cities("1 上海市 shanghai", "2 长沙市 changsha");
        // Built without an intent, so the isShowCityView extra is absent.
        ActivityController<SelectAddressActivity> screen = Robolectric.buildActivity(SelectAddressActivity.class).setup();
        SelectAddressActivity activity = screen.get();
        ListView list = activity.findViewById(R.id.city_listview);
        activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        type(activity, R.id.search_activity_searchview, "广州");
        assertEquals(0, cityRows(activity).size());

        click(activity, R.id.current_city_text);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.select_address_activity_nearby_recyclerview).getVisibility());

        TextView overlay = overlay();
        screen.destroy();
        assertFalse(windowViews().contains(overlay));
    }

    @Test
    public void citiesGroupByFirstLetterAndSortByPinyin() {
        // Within C, changsha comes before Chongqing even though "Chongqing" starts with a capital
        // letter. A case-sensitive comparison would put 'C' before 'c', so the expected order
        // shows that case is ignored. Within B, baoding comes before beijing.
        cities("1 上海市 shanghai", "2 重庆市 Chongqing", "3 长沙市 changsha", "4 北京市 beijing", "5 保定市 baoding");
        SelectAddressActivity activity = open(false);
        assertEquals(Arrays.asList("B保定市", "北京市", "C长沙市", "重庆市", "S上海市"), cityRows(activity));
    }

    @Test
    public void searchFiltersCitiesAndAddresses() {
        cities("1 上海市 shanghai", "2 长沙市 changsha", "3 重庆市 chongqing");
        SelectAddressActivity cityMode = open(false);
        // "庆" matches only 重庆市, and clearing the text brings all 3 cities back.
        type(cityMode, R.id.search_activity_searchview, "庆");
        assertEquals(Arrays.asList("C重庆市"), cityRows(cityMode));
        type(cityMode, R.id.search_activity_searchview, "");
        assertEquals(3, cityRows(cityMode).size());

        // In address mode the search filters both lists. With empty text, the frequent list holds
        // the 2 saved entries plus the current address, which makes 3. The nearby list holds 5
        // places plus the "more location" row, which makes 6.
        SharedPrefsUtil.put(app, "app_frequently_location", new ArrayList<>(Arrays.asList("岳麓书院", "岳阳楼")));
        SelectAddressActivity addressMode = open(true);
        type(addressMode, R.id.search_activity_searchview, "岳麓书");
        assertEquals(Arrays.asList("岳麓书院"), addressRows(addressMode, R.id.select_address_activity_frequently_recyclerview));
        type(addressMode, R.id.search_activity_searchview, "岳麓");
        assertEquals(Arrays.asList("岳麓书院", "湖南省长沙市岳麓区登高路"), addressRows(addressMode, R.id.select_address_activity_frequently_recyclerview));
        assertEquals(Arrays.asList("岳麓山"), addressRows(addressMode, R.id.select_address_activity_nearby_recyclerview));
        type(addressMode, R.id.search_activity_searchview, "");
        assertEquals(3, addressRows(addressMode, R.id.select_address_activity_frequently_recyclerview).size());
        assertEquals(6, addressRows(addressMode, R.id.select_address_activity_nearby_recyclerview).size());
    }

    @Test
    public void searchBeforeTheCitiesArrivedFindsNone() {
        // No cities are saved, so the search must find nothing rather than fail.
        SelectAddressActivity activity = open(false);
        type(activity, R.id.search_activity_searchview, "长沙");
        assertEquals(0, cityRows(activity).size());
    }

    @Test
    public void pickAddressNearTheLocation() {
        // The frequent list shows the saved entries followed by the address found for the current
        // position. The nearby list shows the places near that position, with the more_location
        // row last.
        SharedPrefsUtil.put(app, "app_frequently_location", new ArrayList<>(Arrays.asList("家里")));
        SelectAddressActivity activity = open(true);
        assertEquals("长沙市", text(activity, R.id.current_city_text));
        assertEquals("岳麓区", text(activity, R.id.select_address_activity_current_location));
        assertEquals(Arrays.asList("家里", "湖南省长沙市岳麓区登高路"), addressRows(activity, R.id.select_address_activity_frequently_recyclerview));
        assertEquals(Arrays.asList("岳麓山", "湖南大学", "橘子洲", "五一广场", "天心阁", app.getString(R.string.more_location)),
                addressRows(activity, R.id.select_address_activity_nearby_recyclerview));

        // Changing the property and tapping the review_location button locates again. The
        // district, the saved latitude and the nearby rows then follow the new position.
        System.setProperty("baidu.location", "39.9163,116.3972"); // 故宫
        activity.findViewById(R.id.select_address_activity_review_location).performClick();
        idle();
        assertEquals("东城区", text(activity, R.id.select_address_activity_current_location));
        assertEquals("39.9163", SharedPrefsUtil.getString(app, "app_location_latitude"));

        ((RecyclerView) activity.findViewById(R.id.select_address_activity_nearby_recyclerview)).getChildAt(1).performClick();
        assertEquals("天安门广场", last("get_release_address").getPayload());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosePlaceByKeyword() {
        SelectAddressActivity select = open(true);
        RecyclerView nearby = select.findViewById(R.id.select_address_activity_nearby_recyclerview);
        // The last nearby row is the more_location row, which opens ServiceAddressActivity.
        nearby.getChildAt(nearby.getChildCount() - 1).performClick();
        // started() checks that the next started activity is ServiceAddressActivity, and that
        // activity is built from the same intent.
        ServiceAddressActivity service = start(ServiceAddressActivity.class, started(select, ServiceAddressActivity.class));
        service.findViewById(R.id.service_address_keyword).performClick();
        // The keyword field starts RetrievalAtivity for a result and passes the current city, 长沙市,
        // as the city extra.
        Intent retrieval = shadowOf(service).getNextStartedActivityForResult().intent;
        assertEquals(RetrievalAtivity.class.getName(), retrieval.getComponent().getClassName());
        assertEquals("长沙市", retrieval.getStringExtra("city"));

        // Result code 1000 is the code RetrievalAtivity sets when it closes, as checked in
        // searchPoiAndReturnItsRegion. The extras become the City payload of the service_address
        // event, and both screens finish.
        shadowOf(service).receiveResult(retrieval, 1000, new Intent().putExtra("newress", "岳麓山").putExtra("province", "湖南省")
                .putExtra("city", "长沙市").putExtra("area", "岳麓区").putExtra("latitude", "28.1856").putExtra("longitude", "112.9384"));
        EventMessage message = last("service_address");
        City place = (City) message.getPayload();
        assertEquals("岳麓山", message.getMessage());
        assertEquals(Arrays.asList("湖南省", "长沙市", "岳麓区", "28.1856", "112.9384"), Arrays.asList(place.getProvincesName(),
                place.getName(), place.getDistrictsName(), place.getLatitude(), place.getLongitude()));
        assertTrue(service.isFinishing());
        assertTrue(select.isFinishing());
    }

    private RetrievalAtivity retrieval(String keyword) {
        // Typing the keyword into et_searchstr is what starts the search, so the POI list is
        // filled once type() has run the looper.
        RetrievalAtivity activity = start(RetrievalAtivity.class, new Intent(app, RetrievalAtivity.class).putExtra("city", "长沙"));
        type(activity, R.id.et_searchstr, keyword);
        return activity;
    }

    @Test
    public void searchPoiAndReturnItsRegion() {
        RetrievalAtivity activity = retrieval("岳麓");
        ListView list = activity.findViewById(R.id.lv_poiretrieval);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("岳麓山", text(list.getAdapter().getView(0, null, list), R.id.tv_poiname));
        // idle() lets the reverse-geocode answer for the tapped POI arrive before the screen
        // closes, so its region goes into the result.
        list.performItemClick(null, 0, 0);
        idle();
        activity.findViewById(R.id.retrieval_colse).performClick();
        assertEquals(1000, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Arrays.asList("岳麓山", "湖南省", "长沙市", "岳麓区", "28.1856", "112.9384"), Arrays.asList(result.getStringExtra("newress"),
                result.getStringExtra("province"), result.getStringExtra("city"), result.getStringExtra("area"),
                result.getStringExtra("latitude"), result.getStringExtra("longitude")));
    }

    /** The geocoder without a network: its answer has no region. */
    @Implements(value = GeoCoder.class, isInAndroidSdk = false)
    public static class Offline {
        private OnGetGeoCoderResultListener listener;

        @Implementation
        protected void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected boolean reverseGeoCode(ReverseGeoCodeOption option) {
            // The empty result is posted to the main looper instead of being delivered at once, so
            // it arrives on the next idle(), the way a network answer would.
            new Handler(Looper.getMainLooper()).post(() -> listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult()));
            // Returning true reports that the request was accepted.
            return true;
        }
    }

    @Test
    @Config(shadows = Offline.class)
    public void pickPoiWhoseRegionIsNotFound() {
        // Even with a region-less answer, the screen must still return 1000 and the POI name.
        RetrievalAtivity activity = retrieval("岳麓");
        ((ListView) activity.findViewById(R.id.lv_poiretrieval)).performItemClick(null, 0, 0);
        idle();
        activity.findViewById(R.id.retrieval_colse).performClick();
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertEquals("岳麓山", shadowOf(activity).getResultIntent().getStringExtra("newress"));
    }

    @Test
    public void poiSearchWithoutMatchShowsNoPoi() {
        // The search is limited to the 长沙 city extra, so this place finds nothing: NoPOI is shown
        // and the list is hidden.
        RetrievalAtivity activity = retrieval("故宫"); // in Beijing only
        assertEquals(View.VISIBLE, activity.findViewById(R.id.NoPOI).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_poiretrieval).getVisibility());
    }

    @Test
    public void poiListMarksTheFirstAsCurrent() {
        // PoiAdapter is tested on its own, inside a CityActivity used only as a host. The first
        // row's name must read "[当前]" while its street still shows its own address, and the second
        // row keeps its name.
        CityActivity activity = start(CityActivity.class, null);
        List<PoiInfo> pois = new ArrayList<>();
        for (String name : new String[] {"五一广场", "天心阁"}) {
            PoiInfo poi = new PoiInfo();
            poi.name = name;
            poi.address = name + "路";
            poi.location = new LatLng(28.19, 112.98);
            pois.add(poi);
        }
        ListView list = new ListView(activity);
        list.setAdapter(new PoiAdapter(activity, pois));
        // The list is set as the content and the looper is run, so it lays out children that
        // getChildAt can read.
        activity.setContentView(list);
        idle();
        assertEquals("[当前]", text(list.getChildAt(0), R.id.tv_poiname));
        assertEquals("五一广场路", text(list.getChildAt(0), R.id.tv_poiStreet));
        assertEquals("天心阁", text(list.getChildAt(1), R.id.tv_poiname));
    }
}
