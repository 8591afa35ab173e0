/*
 * Fetches one page of the user's orders and maps the item array onto Transact, pairing it with a
 * PageModel. The caller's map supplies any filter and page fields, and the method adds only the
 * ctl/act pair before encoding the data into the requestData form field and posting it.
 */
package com.lorlano.mine.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.mine.bean.Transact;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 交易物品订单
 */
public class OrderListApi {
    /**
     * 获取订单列表
     */
    public static void getOrders(HashMap<String, Object> map, final HttpResponseCallback callback) {
        RequestModel model = new RequestModel(map);
        model.setCtl("uc_order");
        model.setAct("index");
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        String url = model.composeUrl();
        MyOkHttp.getInstance().post(url, pMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("status").equals("1")) {
                    // Order rows come from item. This parse runs only when status is "1"; any
                    // other status skips it and forwards info to onError.
                    ArrayList<Transact> list = (ArrayList<Transact>) JSONArray.parseArray(response.get("item").toString(), Transact.class);
                    PageModel pageModel;
                    // If page is absent or null, the result is treated as a single page: page 1
                    // with page_total 1.
                    if (response.containsKey("page") && response.get("page") != null) {
                        pageModel = JSONObject.parseObject(response.get("page").toString(), PageModel.class);
                    } else {
                        pageModel = new PageModel();
                        pageModel.setPage(1);
                        pageModel.setPage_total(1);
                    }
                    callback.onSuccess(true, pageModel, list);
                } else {
                    callback.onError(response.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Network failures forward the message without logging the status code.
                callback.onError(error_msg);
            }
        });
    }
}
