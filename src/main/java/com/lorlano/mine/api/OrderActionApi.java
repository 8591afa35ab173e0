/*
 * Sends two single-order actions, confirm and cancel. Each carries one identifier in a
 * RequestModel that is serialized, encoded and posted under requestData. Both report the server's
 * verdict as the onSuccess boolean (status equals "1") with the info text as payload. onError is
 * therefore reached only when the request itself fails, and that path logs the HTTP status code
 * first.
 */
package com.lorlano.mine.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.utilmodule.LogUtil;

import java.util.HashMap;

/**
 * 订单相关操作
 */

public class OrderActionApi {

    /**
     * 确认订单
     */
    public static void confirmOrder(final String order_id, final HttpResponseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Confirm sends the identifier under the key order_id, while cancel uses the key id, so
        // the two actions differ in their request field.
        map.put("order_id", order_id);
        RequestModel model = new RequestModel(map);
        model.setCtl("uc_order");
        model.setAct("confirm");
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        String url = model.composeUrl();
        MyOkHttp.getInstance().post(url, pMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A rejected confirm still arrives through onSuccess with false and the server's
                // info message, so callers can show that text directly.
                callback.onSuccess(response.getString("status").equals("1"), null, response.getString("info"));
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.log(statusCode + "");
                callback.onError(error_msg);
            }
        });
    }

    /**
     * 取消订单
     */
    public static void cancelOrder(final String id, final HttpResponseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The identifier goes under the key id, not order_id as in confirmOrder.
        map.put("id", id);
        RequestModel model = new RequestModel(map);
        model.setCtl("uc_order");
        model.setAct("cancel");
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        String url = model.composeUrl();
        MyOkHttp.getInstance().post(url, pMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // As with confirm, rejection is a false flag on onSuccess rather than a call to
                // onError.
                callback.onSuccess(response.getString("status").equals("1"), null, response.getString("info"));
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.log(statusCode + "");
                callback.onError(error_msg);
            }
        });
    }

}
