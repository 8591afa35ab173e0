package com.lorlano.main.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.main.bean.NoticeInfo;
import com.tsy.sdk.myokhttp.a.c;
import com.tsy.sdk.myokhttp.a_2;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.engin.a;

import java.util.HashMap;

public class DealDetailRequest {

    public static void loadDealDetail(String dataId, com.tsy.sdk.myokhttp.b.a callback) {
        HashMap<String, Object> params = new HashMap();
        params.put("data_id", dataId);
        RequestModel requestModel = new RequestModel(params);
        requestModel.setCtl("deal");
        requestModel.setAct("index");
        a_2 client = a_2.a();
        HashMap<String, String> map = new HashMap<>();
        map.put("requestData", a.a(JSON.toJSONString(requestModel.getmData()).getBytes()));
        client.a(requestModel.composeUrl(), map, new c() {
            @Override
            public void a(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {
                    NoticeInfo noticeInfo = JSONObject.parseObject(jsonObject.toJSONString(), NoticeInfo.class);
                    callback.onSuccess(true, null, noticeInfo);
                } else {
                    callback.onError(jsonObject.getString("info"));
                }
            }

            @Override
            public void a(int statusCode, String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }
}
