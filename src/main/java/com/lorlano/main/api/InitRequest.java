/*
 * Loads startup data from init/index and caches it in shared preferences for later screens. It
 * caches the classify list, kf_phone, a merged city list, a city id, and a Version carrying the
 * server's version code. After caching, it posts an update_app EventMessage on the default
 * EventBus. Nothing is cached or posted unless status is "1" and ctl is "init". A transport
 * failure only logs the status code.
 */
package com.lorlano.main.api;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.dialogmodel.update.Version;
import com.base.loginmodel.util.EventMessage;
import com.lorlano.city.bean.City;
import com.lorlano.city.bean.CityList;
import com.lorlano.classify.bean.Classify;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.utilmodule.LogUtil;
import com.utilmodule.SharedPrefsUtil;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class InitRequest {

    public static void loadInitData(Activity activity) {
        RequestModel requestModel = new RequestModel();
        requestModel.setCtl("init");
        requestModel.setAct("index");
        HashMap<String, String> map = new HashMap<>();
        map.put("requestData", RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));
        MyOkHttp.getInstance().post(requestModel.composeUrl(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1") && jsonObject.getString("ctl").equals("init")) {
                    ArrayList<Classify> classifies = (ArrayList<Classify>) JSONArray.parseArray(jsonObject.get("classify_list").toString(), Classify.class);
                    // ClassifyFragment reads this key, but a grid set up before this write does
                    // not pick it up, since setupRecyclerView loads the cache only when it first
                    // creates the adapter.
                    SharedPrefsUtil.put(activity, "classify_data_list", classifies);
                    SharedPrefsUtil.put(activity, "kf_phone", jsonObject.getString("kf_phone"));
                    ArrayList<CityList> cityLists = (ArrayList<CityList>) JSONArray.parseArray(jsonObject.get("citylist").toString(), CityList.class);
                    ArrayList<City> cities = new ArrayList<>();
                    // citylist is made of groups, each holding its own arr; the groups are merged
                    // in order into one list, so groups of 3 and 5 cities give 8.
                    for (CityList cityList : cityLists) {
                        cities.addAll(cityList.getArr());
                    }
                    SharedPrefsUtil.put(activity, "city_datas", cities);
                    // The server's city_id is written first, so a matching located city below can
                    // overwrite it.
                    if (jsonObject.containsKey("city_id")) {
                        SharedPrefsUtil.put(activity, "city_id", jsonObject.getString("city_id"));
                    }
                    // Every city whose name appears inside the stored app_location_city text
                    // writes its own id, so with several matches the last one in list order wins;
                    // for example, "X" and "X City" both match "X City" and the later entry's id
                    // is kept.
                    String townName = SharedPrefsUtil.getString(activity, "app_location_city");
                    if (townName != null && !townName.equals("")) {
                        for (City city : cities) {
                            if (townName.contains(city.getName())) {
                                SharedPrefsUtil.put(activity, "city_id", city.getId());
                            }
                        }
                    }

                    // Only the version code is filled in before the Version is cached.
                    Version version = new Version();
                    version.setCode(jsonObject.getString("version"));
                    SharedPrefsUtil.put(activity, "version", version);
                    // The event is posted only after every cache write above, so subscribers read
                    // the new values.
                    EventBus.getDefault().post(new EventMessage("update_app"));//更新版本
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.log(statusCode + "");
            }
        });
    }

}
