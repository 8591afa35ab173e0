/*
 * Shows a full-screen splash and, when the launcher opens it on top of an already running task,
 * finishes at once so that the existing task is shown instead. Otherwise it queues a 10 ms
 * hand-off to MainActivity and initialises the cache and common utilities. When a network is
 * available, it starts a location lookup and requests init data. The lookup's callback writes the
 * location into shared preferences, updates the frequent-locations list and city_id, posts a
 * "location" event and requests init data again. The `activity` field holds this instance so the
 * anonymous callbacks can use it as their Context.
 */
package com.lorlano.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.city.bean.City;
import com.lorlano.main.api.InitRequest;
import com.lorlano.utils.CommonUtils;
import com.lorlano.utils.LocationCallback;
import com.hyphenate.chat.EMClient;
import com.utilmodule.CacheUtil;
import com.utilmodule.NetworkUtil;
import com.utilmodule.PermissionUtil;
import com.utilmodule.SharedPrefsUtil;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

public class SplashActivity extends Activity {

    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this call precedes
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.splash_activity);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runtime permissions exist only from API 23 (M), so the request is skipped on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.requestPermission(this, 5, null);
        }

        // A launcher MAIN intent that lands on a non-root splash means the app is already running.
        // Finishing here brings the user back to that task instead of starting a second one. Any
        // other intent continues normally.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // The message and runnable are queued on the main looper and run only after onCreate
        // returns. This means CacheUtil.init below has already run by the time handleMessage
        // checks the cache.
        startSplashDelay();
        CacheUtil.init(this);
        CommonUtils.init(this);
        if (NetworkUtil.isNetworkAvailable(this)) {
            // start() begins the lookup, and onLocated receives the result. This may arrive after
            // launchRunnable has finished the splash, so the activity is used here only as a
            // Context.
            new LocationCallback() {
                @Override
                public void onLocated(BDLocation mapLocation) {
                    String city = mapLocation.getCity();
                    String province = mapLocation.getAddress().province;
                    String district = mapLocation.getAddress().district;
                    String address = mapLocation.getAddress().address;
                    SharedPrefsUtil.put(activity, "app_location_provice", province);
                    SharedPrefsUtil.put(activity, "app_location_city", city);
                    SharedPrefsUtil.put(activity, "app_location_address", address);
                    SharedPrefsUtil.put(activity, "app_location_district", district);
                    // The district is stored under both the district key and the area key.
                    SharedPrefsUtil.put(activity, "app_location_area", district);
                    // Coordinates are saved as strings only when both latitude and longitude are
                    // non-zero. Otherwise the previously stored coordinates are kept.
                    if (mapLocation.getLatitude() != 0 && mapLocation.getLongitude() != 0) {
                        if (!"".equals(mapLocation.getLongitude() + "") && !"".equals(mapLocation.getLatitude() + "")) {
                            SharedPrefsUtil.put(activity, "app_location_latitude", mapLocation.getLatitude() + "");
                            SharedPrefsUtil.put(activity, "app_location_longitude", mapLocation.getLongitude() + "");
                        }
                    }
                    // The list is read, created if absent, and the address is appended unless it
                    // is already present. The list is then written back on every fix.
                    ArrayList<String> frequentLocations = (ArrayList<String>) SharedPrefsUtil.getObject(activity, "app_frequently_location");
                    if (frequentLocations == null) {
                        frequentLocations = new ArrayList<>();
                    }
                    if (!frequentLocations.contains(address)) {
                        frequentLocations.add(address);
                    }
                    SharedPrefsUtil.put(activity, "app_frequently_location", frequentLocations);
                    // Each cached City whose name is a substring of the located city writes its
                    // id, so the last match wins. For example, "Springfield City" matches an item
                    // named "Springfield".
                    ArrayList<City> cityList = (ArrayList<City>) SharedPrefsUtil.getObject(activity, "city_datas");
                    if (cityList != null && city != null) {
                        for (City cityItem : cityList) {
                            if (city.contains(cityItem.getName())) {
                                SharedPrefsUtil.put(activity, "city_id", cityItem.getId());
                            }
                        }
                    }
                    // Subscribers on the default EventBus receive the located city name under the
                    // "location" tag.
                    EventMessage eventMessage = new EventMessage("location");
                    eventMessage.setMessage(city);
                    EventBus.getDefault().post(eventMessage);
                    InitRequest.loadInitData(activity);
                }
            }.start();
        }
        // Any exception is logged and swallowed. The launch to MainActivity is already queued, so
        // the splash still proceeds.
        try {
            if (NetworkUtil.isNetworkAvailable(this)) {
                InitRequest.loadInitData(this);
                // The handler belongs to the main thread. After 300 ms it loads chat groups and
                // conversations, skipping either manager if it is null.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (EMClient.getInstance().groupManager() != null)
                            EMClient.getInstance().groupManager().loadAllGroups();
                        if (EMClient.getInstance().chatManager() != null)
                            EMClient.getInstance().chatManager().loadAllConversations();
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("hy", "splash initDatas: " + e);
        }
    }

    /**
     * Message 0 triggers the cache check in splashHandler, and launchRunnable fires 10 ms later.
     */
    private void startSplashDelay(){
        splashHandler.sendEmptyMessage(0);
        splashHandler.postDelayed(launchRunnable, 10);
    }

    /**
     * The handler is created during construction on the main thread, so it runs on the main
     * looper. It checks whether a cache entry exists for the hashed key.
     */
    Handler splashHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            boolean cached = CacheUtil.hasCache("" + "cityDatas_".hashCode());
            if (!cached) {
            }
        }
    };

    /**
     * Starts MainActivity and finishes the splash so that Back does not return to it.
     */
    Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    };
}
