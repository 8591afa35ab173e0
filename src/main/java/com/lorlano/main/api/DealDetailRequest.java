/*
 * Posts a deal/index request for a single data_id and reports through HttpResponseCallback. A
 * status of "1" gives a NoticeInfo mapped from the whole response. Any other status gives the
 * server's info text, and a transport failure gives its error message.
 */
package com.lorlano.main.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.main.bean.NoticeInfo;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;

import java.util.HashMap;

public class DealDetailRequest {

    public static void loadDealDetail(String dataId, HttpResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("data_id", dataId);
        RequestModel requestModel = new RequestModel(params);
        requestModel.setCtl("deal");
        requestModel.setAct("index");
        HashMap<String, String> map = new HashMap<>();
        // The parameters, ctl and act are serialized to JSON, passed through RequestEncoder, and
        // sent as the single requestData form field.
        map.put("requestData", RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));
        MyOkHttp.getInstance().post(requestModel.composeUrl(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {
                    // The whole response object, not a nested field, is mapped onto NoticeInfo.
                    NoticeInfo noticeInfo = JSONObject.parseObject(jsonObject.toJSONString(), NoticeInfo.class);
                    // The page argument is null, because a single detail has no paging.
                    callback.onSuccess(true, null, noticeInfo);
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
