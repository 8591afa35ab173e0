package com.lorlano.main.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.main.bean.LostProperty;
import com.tsy.sdk.myokhttp.a.c;
import com.tsy.sdk.myokhttp.a_2;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.engin.a;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsQueryRequest {

    public static void queryGoods(HashMap<String, Object> params, com.tsy.sdk.myokhttp.b.a callback) {
        RequestModel requestModel = new RequestModel(params);
        requestModel.setCtl("goods");
        requestModel.setAct("query");
        a_2 client = a_2.a();
        HashMap<String, String> map = new HashMap<>();
        map.put("requestData", a.a(JSON.toJSONString(requestModel.getmData()).getBytes()));
        client.a(requestModel.composeUrl(), map, new c() {
            @Override
            public void a(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {
                    ArrayList<LostProperty> lostProperties = (ArrayList<LostProperty>) JSONArray.parseArray(jsonObject.get("notices_list").toString(), LostProperty.class);
                    PageModel pageModel = null;
                    if (jsonObject.containsKey("page") && jsonObject.get("page") != null) {
                        pageModel = JSONObject.parseObject(jsonObject.get("page").toString(), PageModel.class);
                    } else {
                        pageModel = new PageModel();
                        pageModel.setPage(1);
                        pageModel.setPage_total(1);
                    }
                    callback.onSuccess(true, pageModel, lostProperties);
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
