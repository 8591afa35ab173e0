/*
 * Tells the server under deal/share_done that the deal with the given deal_id was shared. Neither
 * a success response nor a failure reaches the caller.
 */
package com.lorlano.main.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;

import java.util.HashMap;

public class ShareDoneRequest {

    public static void shareDone(String dealId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deal_id", dealId);
        RequestModel requestModel = new RequestModel(params);
        requestModel.setCtl("deal");
        requestModel.setAct("share_done");
        HashMap<String, String> map = new HashMap<>();
        // Encoded into requestData in the same way as the other requests in this package.
        map.put("requestData", RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));
        MyOkHttp.getInstance().post(requestModel.composeUrl(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {}
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }
}
