/*
 * Fetches index/index home data with no request parameters. It hands the parsed adverts (advs) and
 * lost-property list (notices_list) to a HomeDataListener, adverts first. The listener is called
 * whatever the status value is. A transport failure only logs the status code and never calls the
 * listener.
 */
package com.lorlano.main.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.main.HomeDataListener;
import com.lorlano.main.bean.Advertis;
import com.lorlano.main.bean.LostProperty;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.utilmodule.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeRequest {

    public static void loadHomeData(HomeDataListener listener) {
        // No request parameters are set; only ctl and act name the endpoint.
        RequestModel requestModel = new RequestModel();
        requestModel.setCtl("index");
        requestModel.setAct("index");
        HashMap<String, String> map = new HashMap<>();
        map.put("requestData", RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));
        MyOkHttp.getInstance().post(requestModel.composeUrl(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                String status = jsonObject.getString("status");
                String city_name = jsonObject.getString("city_name");
                String sess_id = jsonObject.getString("sess_id");
                String ref_uid = jsonObject.getString("ref_uid");

                // Both lists are parsed before either listener method runs, so if one parse
                // throws, the listener receives neither list.
                ArrayList<Advertis> advertises = (ArrayList<Advertis>) JSONArray.parseArray(jsonObject.get("advs").toString(), Advertis.class);
                ArrayList<LostProperty> lostProperties = (ArrayList<LostProperty>) JSONArray.parseArray(jsonObject.get("notices_list").toString(), LostProperty.class);
                PageModel pageModel = null;
                if (jsonObject.containsKey("page") && jsonObject.get("page") != null) {
                    pageModel = JSONObject.parseObject(jsonObject.get("page").toString(), PageModel.class);
                } else {
                    pageModel = new PageModel();
                    pageModel.setPage(1);
                    pageModel.setPage_total(1);
                }

                // Adverts are always delivered before the lost-property list.
                listener.onAdvertisLoaded(advertises);
                listener.onLostPropertyLoaded(lostProperties);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Failure only logs the status code; the listener gets no error call, so a caller
                // waiting on it will not be told.
                LogUtil.log(statusCode + "");
            }
        });
    }
}
