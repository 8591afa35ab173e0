/*
 * Lets the user pick either a city or an address and reports the choice to the rest of the app
 * through EventBus messages before finishing. The showAddressLists flag, read from the launching
 * intent and flipped by tapping the current-city text, decides whether the frequent and nearby
 * address lists or the city list are visible. A LocationCallback saves each location result in
 * SharedPrefsUtil and then signals locationHandler, which fills the two address adapters and
 * refreshes the location labels. A translucent window overlay shows a city name or initial while
 * the city list is scrolled or a side-index letter is touched, and HideOverlayTask hides it one
 * second later. Search text filters whichever list is showing.
 */
package com.lorlano.city.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.city.adapter.AddressListAdapter;
import com.lorlano.city.adapter.CityListAdapter;
import com.lorlano.city.bean.City;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.utils.LocationCallback;
import com.lorlano.view.MyLetterListView;
import com.lorlano.view.SearchView;
import com.utilmodule.NetworkUtil;
import com.utilmodule.PinyinUtil;
import com.utilmodule.SharedPrefsUtil;
import com.utilmodule.ToastUtil;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 选择地点的Activity
 */
public class SelectAddressActivity extends BaseActivity implements AbsListView.OnScrollListener, SearchView.SearchListener {
    @BindView(R.id.return_image)
    ImageView returnImage;
    @BindView(R.id.current_city_text)
    TextView currentCityText;
    @BindView(R.id.search_activity_searchview)
    SearchView searchview;
    @BindView(R.id.select_address_activity_current_location)
    TextView currentLocation;
    @BindView(R.id.select_address_activity_review_location)
    TextView reviewLocation;
    @BindView(R.id.select_address_activity_frequently_recyclerview)
    RecyclerView frequentlyRecyclerview;
    @BindView(R.id.select_address_activity_nearby_recyclerview)
    RecyclerView nearbyRecyclerview;
    @BindView(R.id.city_listview)
    ListView cityListview;
    @BindView(R.id.letterListView)
    MyLetterListView letterListView;
    @BindView(R.id.address_activity_frequently_text)
    TextView frequentlyText;
    @BindView(R.id.address_activity_nearby_text)
    TextView nearbyText;
    /**
     * The two address adapters hold plain strings, while cityAdapter holds City objects and the
     * letter-to-position map used by the side index.
     */
    private AddressListAdapter frequentlyAdapter;
    private AddressListAdapter nearbyAdapter;
    private CityListAdapter cityAdapter;

    /**
     * Set in createOverlay, and onDestroy removes overlayText through it, so createOverlay must
     * have run before the activity is destroyed.
     */
    private WindowManager windowManager;
    private TextView overlayText;
    /**
     * One shared runnable, so removeCallbacks can cancel a pending hide before a new one is
     * posted.
     */
    private HideOverlayTask hideOverlayTask;

    /**
     * Stays false until createOverlay runs, which keeps onScroll from touching overlayText before
     * it exists.
     */
    private boolean overlayShown;
    /**
     * Unfiltered frequent addresses loaded from preferences; search filters copies of it and an
     * empty search restores it.
     */
    private ArrayList<String> frequentLocations;
    /**
     * Nearby place names followed by one more-location entry, rebuilt on each location result.
     */
    private ArrayList<String> nearbyItems = new ArrayList<>();
    /**
     * Written by the location callback and read by locationHandler when it adds the address to the
     * frequent list.
     */
    private String address;

    /**
     * True only during a touch scroll or fling, so list moves caused by setSelection do not
     * rewrite the overlay.
     */
    private boolean scrolling = false;

    private ArrayList<Poi> poiList;

    private boolean showAddressLists = false;//展示地址还是展示城市 true：展示地址，false：展示城市

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_address_activity_layout);
        ButterKnife.bind(this);

        // A true extra starts with the address lists showing; without the extra the city list
        // shows.
        showAddressLists = getIntent().getBooleanExtra("isShowCityView" , false);
        frequentlyAdapter = new AddressListAdapter(this);
        nearbyAdapter = new AddressListAdapter(this);
        searchview.setSearchViewListener(this);
        // Unchecked cast of the city list cached under "city_datas"; it becomes the unfiltered
        // source for city search.
        cities = (ArrayList<City>) SharedPrefsUtil.getObject(mActivity, "city_datas");
        if (cities == null) cities = new ArrayList<>(); // 初始化数据还没拿到城市
        // Same visibility switch as the current-city case in onViewClicked, so both must change
        // together.
        if (showAddressLists){
            frequentlyText.setVisibility(View.VISIBLE);
            nearbyText.setVisibility(View.VISIBLE);
            frequentlyRecyclerview.setVisibility(View.VISIBLE);
            nearbyRecyclerview.setVisibility(View.VISIBLE);
            cityListview.setVisibility(View.GONE);
        }else {
            frequentlyText.setVisibility(View.GONE);
            nearbyText.setVisibility(View.GONE);
            frequentlyRecyclerview.setVisibility(View.GONE);
            nearbyRecyclerview.setVisibility(View.GONE);
            cityListview.setVisibility(View.VISIBLE);
        }
        // cityAdapter and hideOverlayTask are made first because scroll and letter callbacks use
        // them, and frequentLocations is loaded before any search can filter it.
        initCityList();
        initCurrentLocation();
        initRecyclerViews();
        startLocating();
        createOverlay();
    }

    public void initCityList(){
        cityAdapter = new CityListAdapter(this);
        cityListview.setAdapter(cityAdapter);
        cityListview.setOnScrollListener(this);
        cityAdapter.notifyDataSetChanged();

        letterListView.setOnTouchingLetterChangedListener(new LetterChangeListener());
        hideOverlayTask = new HideOverlayTask();
        // position indexes cityAdapter's current data, which after a search is the filtered list,
        // so the posted name and saved "city_id" match the row shown.
        cityListview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                EventMessage message = new EventMessage("select_address");
                message.setMessage(cityAdapter.getData().get(position).getName());
                EventBus.getDefault().post(message);
                SharedPrefsUtil.put(mActivity, "city_id" , cityAdapter.getData().get(position).getId());
                finish();
            }
        });
    }

    public void initCurrentLocation(){
        // A null or empty stored city falls back to a fixed default city name.
        if (SharedPrefsUtil.getString(mActivity, "app_location_city") == null || SharedPrefsUtil.getString(mActivity, "app_location_city").equals("")){
            currentCityText.setText("长沙市");

        }else {
            currentCityText.setText(SharedPrefsUtil.getString(mActivity, "app_location_city"));
        }

        // The location label prefers the stored area, then the district, then the fixed
        // not-located text that onViewClicked checks for.
        if (SharedPrefsUtil.getString(mActivity, "app_location_area") == null || SharedPrefsUtil.getString(mActivity, "app_location_area").equals("")){
            if (SharedPrefsUtil.getString(mActivity, "app_location_district") == null || SharedPrefsUtil.getString(mActivity, "app_location_district").equals("")){
                currentLocation.setText("未定位到当前位置");
            }else {
                currentLocation.setText(SharedPrefsUtil.getString(mActivity, "app_location_district"));
            }
        }else {
            currentLocation.setText(SharedPrefsUtil.getString(mActivity, "app_location_area"));
        }

        // Called again by locationHandler after it saves the list, so this field holds the updated
        // frequent addresses.
        frequentLocations = (ArrayList<String>) SharedPrefsUtil.getObject(mActivity, "app_frequently_location");
        if (frequentLocations == null)
            frequentLocations = new ArrayList<>();
    }

    public void initRecyclerViews(){
        // 最近地址
        setRecycleViewLinearLayoutManager(frequentlyRecyclerview , LinearLayoutManager.HORIZONTAL);
        // 附近地址
        setRecycleViewLinearLayoutManager(nearbyRecyclerview , LinearLayoutManager.HORIZONTAL);
        frequentlyRecyclerview.setAdapter(frequentlyAdapter);
        nearbyRecyclerview.setAdapter(nearbyAdapter);
        // Tapping a frequent address posts it as the payload of a "get_release_address" message
        // and closes the activity.
        frequentlyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EventMessage message = new EventMessage("get_release_address");
                message.setPayload(frequentlyAdapter.getData().get(position));
                EventBus.getDefault().post(message);
                finish();
            }
        });
        nearbyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String locationStr = nearbyAdapter.getData().get(position);
                // The more-location entry appended by locationHandler opens ServiceAddressActivity
                // and leaves this one open; a later "service_address" event closes it.
                if (locationStr.equals(getResources().getString(R.string.more_location))){
                    startActivity(new Intent(mActivity , ServiceAddressActivity.class));
                }else {
                    EventMessage message = new EventMessage("get_release_address");
                    message.setPayload(locationStr);
                    EventBus.getDefault().post(message);
                    finish();
                }
            }
        });
    }

    /**
     * The text view is inflated only once; it is added hidden, and the not-touchable and
     * not-focusable flags let touches pass through to the list beneath.
     */
    private void createOverlay() {
        overlayShown = true;
        if (overlayText == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            overlayText = (TextView) inflater.inflate(R.layout.overlay, null);
        }
        overlayText.setVisibility(View.INVISIBLE);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayText, lp);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the overlay window does not outlive the activity.
        windowManager.removeView(overlayText);
        super.onDestroy();
    }

    public void startLocating(){
        // Without a network no request is made, and the labels and lists keep their stored values.
        if (NetworkUtil.isNetworkAvailable(this)){
            LocationCallback callback = new LocationCallback() {
                @Override
                public void onLocated(BDLocation loc) {
                    String city = loc.getCity();
                    String province = loc.getAddress().province;
                    String district = loc.getAddress().district;
                    address = loc.getAddress().address;
                    poiList = (ArrayList<Poi>) loc.getPoiList();

                    // The area key receives the district as well, so initCurrentLocation's area
                    // branch shows the district.
                    SharedPrefsUtil.put(mActivity, "app_location_provice", province);
                    SharedPrefsUtil.put(mActivity, "app_location_city", city);
                    SharedPrefsUtil.put(mActivity, "app_location_district", district);
                    SharedPrefsUtil.put(mActivity, "app_location_area", district);

                    // Coordinates are stored as strings only when both are non-zero, so a zero fix
                    // keeps the previously saved pair.
                    if ((loc.getLatitude() != 0) && (loc.getLongitude() != 0)) {
                        if (!"".equals(loc.getLongitude() + "") && !"".equals(loc.getLatitude() + "")){
                            SharedPrefsUtil.put(mActivity, "app_location_latitude", loc.getLatitude() + "");
                            SharedPrefsUtil.put(mActivity, "app_location_longitude", loc.getLongitude() + "");
                        }
                    }
                    // Adapter and label updates are left to locationHandler rather than done in
                    // this callback.
                    locationHandler.sendEmptyMessage(0);
                }
            };
            callback.start();
        }
    }

    /**
     * Every message is handled the same way; the what value is ignored.
     */
    Handler locationHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The address is appended only when absent, so a list [A] with address A stays [A];
            // the whole list is saved back before display.
            ArrayList<String> frequentLocations = (ArrayList<String>)SharedPrefsUtil.getObject(mActivity, "app_frequently_location");
            if (frequentLocations == null){
                frequentLocations = new ArrayList<>();
            }

            if (!frequentLocations.contains(address)){
                frequentLocations.add(address);
            }
            SharedPrefsUtil.put(mActivity, "app_frequently_location", frequentLocations);
            frequentlyAdapter.setData(frequentLocations);

            // Rebuilt in place, e.g. two places give three entries with the more-location entry
            // last, which the nearby click handler recognises.
            nearbyItems.clear();
            if (poiList != null){
                for (Poi poi : poiList){
                    nearbyItems.add(poi.getName());
                }
            }
            nearbyItems.add(getResources().getString(R.string.more_location));
            nearbyAdapter.setData(nearbyItems);
            // Refreshes the labels from the values the callback just saved and reloads the
            // frequentLocations field.
            initCurrentLocation();
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Idle state, including after a fling ends, clears the flag so later onScroll calls leave
        // the overlay alone.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING){
            scrolling = true;
        }else {
            scrolling = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        String name = "";
        String pinyin = "";
        // name and pinyin come from the row at the top of the visible list.
        if (scrolling && overlayShown) {
            name = cityAdapter.getData().get(firstVisibleItem).getName();
            pinyin = cityAdapter.getData().get(firstVisibleItem).getPy();
            // Rows at positions 0 to 3 show the whole name; from position 4 on, only the first
            // character of toPinyin(py), upper-cased.
            if (firstVisibleItem < 4) {
                overlayText.setText(name);
            } else {
                String letter = PinyinUtil.toPinyin(pinyin);
                overlayText.setText(letter.substring(0, 1).toUpperCase());
            }
            overlayText.setVisibility(View.VISIBLE);
            // Cancelling before posting means the overlay hides 1000 ms after the last scroll
            // event, not the first.
            locationHandler.removeCallbacks(hideOverlayTask);
            locationHandler.postDelayed(hideOverlayTask, 1000);
        }
    }

    @OnClick({R.id.return_image, R.id.current_city_text, R.id.select_address_activity_review_location, R.id.address_activity_current_layout})
    public void onViewClicked(View view) {
        // The four bound ids are back, toggle lists, locate again, and use the current location.
        switch (view.getId()) {

            case R.id.return_image:
                finish();
                break;
            case R.id.current_city_text:
                showAddressLists = !showAddressLists;
                if (showAddressLists){
                    frequentlyText.setVisibility(View.VISIBLE);
                    nearbyText.setVisibility(View.VISIBLE);
                    frequentlyRecyclerview.setVisibility(View.VISIBLE);
                    nearbyRecyclerview.setVisibility(View.VISIBLE);
                    cityListview.setVisibility(View.GONE);
                }else {
                    frequentlyText.setVisibility(View.GONE);
                    nearbyText.setVisibility(View.GONE);
                    frequentlyRecyclerview.setVisibility(View.GONE);
                    nearbyRecyclerview.setVisibility(View.GONE);
                    cityListview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.select_address_activity_review_location:
                startLocating();
                break;
            case R.id.address_activity_current_layout:
                // Matches the fixed text set by initCurrentLocation, so without a location only a
                // toast is shown and nothing is posted.
                if (currentLocation.getText().toString().equals("未定位到当前位置")) {
                    ToastUtil.show(mActivity, getResources().getString(R.string.review_location));
                }else {
                    EventMessage message = new EventMessage("get_release_address");
                    message.setPayload(currentLocation.getText().toString());
                    EventBus.getDefault().post(message);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        // Other message types are ignored here.
        if (message.getType().equals("service_address")){
            finish();
        }
    }

    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            // GONE here while createOverlay uses INVISIBLE; either way the text is hidden and the
            // next show sets VISIBLE.
            overlayText.setVisibility(View.GONE);
        }
    }

    private class LetterChangeListener implements MyLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String letter) {
            // Cleared first so the onScroll calls caused by setSelection do not replace the letter
            // with a city name.
            scrolling = false;
            // A letter with no recorded position does nothing, leaving the list and overlay
            // unchanged.
            if (cityAdapter.letterPositions.get(letter) != null) {
                int position = cityAdapter.letterPositions.get(letter);
                cityListview.setSelection(position);
                overlayText.setText(letter);
                overlayText.setVisibility(View.VISIBLE);
                locationHandler.removeCallbacks(hideOverlayTask);
                locationHandler.postDelayed(hideOverlayTask, 1000);
            }
        }
    }

    /**
     * Full city list from preferences, never filtered itself; search results are built as new
     * lists.
     */
    private ArrayList<City> cities;

    @Override
    public void onTextChanged(String searchText) {
        // Filtering uses substring matching on the mode that is showing, e.g. "sha" keeps any
        // entry containing "sha".
        if (searchText != null && !searchText.equals("")){
            if (showAddressLists) {
                ArrayList<String> frequently = new ArrayList<>();
                for (String location : frequentLocations) {
                    if (location.contains(searchText)){
                        frequently.add(location);
                    }
                }
                frequentlyAdapter.setData(frequently);
                ArrayList<String> nearby = new ArrayList<>();
                for (String location : nearbyItems) {
                    if (location.contains(searchText)){
                        nearby.add(location);
                    }
                }
                nearbyAdapter.setData(nearby);
            }else {
                ArrayList<City> cityResultList = new ArrayList<>();
                for (City city : cities){
                    if (city.getName().contains(searchText)){
                        cityResultList.add(city);
                    }
                }
                cityAdapter.getData().clear();
                cityAdapter.setData(cityResultList);
                cityAdapter.notifyDataSetChanged();
            }
        }else {
            // Null or empty text restores the full city, frequent and nearby lists whichever mode
            // is showing.
            cityAdapter.getData().clear();
            cityAdapter.setData(cities);
            cityAdapter.notifyDataSetChanged();
            frequentlyAdapter.clear();
            nearbyAdapter.clear();
            frequentlyAdapter.setData(frequentLocations);
            nearbyAdapter.setData(nearbyItems);
        }
    }

    @Override
    public void onSearch(String searchText) {
        ArrayList<City> cityResultList = new ArrayList<>();
        for (City city : cities){
            if (city.getName().contains(searchText)){
                cityResultList.add(city);
            }
        }
        cityAdapter.getData().clear();
        cityAdapter.setData(cityResultList);
        cityAdapter.notifyDataSetChanged();
    }
}
