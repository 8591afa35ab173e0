/*
 * Posts cart/give_check for a deal_id and reports to the callback. A status of "1" gives a
 * GoBackBean mapped from the whole response, with no page model. Any other status gives the
 * server's info text, and a transport failure gives its error message.
 */
package com.lorlano.main.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.main.bean.GoBackBean;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;

import java.util.HashMap;

public class GiveCheckRequest {
    /**
     * callback must not be null, because every outcome (success, error status and transport
     * failure) calls it.
     */
    public static void giveCheck(String dealId, HttpResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deal_id", dealId);
        RequestModel requestModel = new RequestModel(params);
        requestModel.setCtl("cart");
        requestModel.setAct("give_check");
        HashMap<String, String> map = new HashMap<>();
        map.put("requestData", RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));
        MyOkHttp.getInstance().post(requestModel.composeUrl(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {
                    // toString on the fastjson JSONObject produces its JSON text, which is then
                    // parsed again into the bean.
                    GoBackBean goBackBean = JSONObject.parseObject(jsonObject.toString(), GoBackBean.class);
                    callback.onSuccess(true, null, goBackBean);
                } else {
                    callback.onError(jsonObject.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }
}
