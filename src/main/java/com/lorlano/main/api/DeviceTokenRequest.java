package com.lorlano.main.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tsy.sdk.myokhttp.a.c;
import com.tsy.sdk.myokhttp.a_2;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.engin.a;
import com.utilmodule.LogUtil;

import java.util.HashMap;

public class DeviceTokenRequest {

    public static void uploadDeviceToken(String deviceToken) {
        HashMap<String, Object> params = new HashMap();
        params.put("device_token", deviceToken);
        RequestModel requestModel = new RequestModel(params);
        requestModel.setCtl("user");
        requestModel.setAct("device_token");
        a_2 client = a_2.a();
        HashMap<String, String> map = new HashMap<>();
        map.put("requestData", a.a(JSON.toJSONString(requestModel.getmData()).getBytes()));
        client.a(requestModel.composeUrl(), map, new c() {
            @Override
            public void a(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {

                }
            }

            @Override
            public void a(int statusCode, String errorMsg) {
                LogUtil.log(statusCode + "");
            }
        });
    }
}
