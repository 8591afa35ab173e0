/*
 * Asks the server to check the cart for a deal. It wraps deal_id in a RequestModel addressed to
 * ctl "cart" and act "check", and posts it to the composed URL. A status of "1" maps the whole
 * response onto a Release and passes it to callback.onSuccess. Any other status sends the server's
 * "info" to callback.onError, and a transport failure logs the status code and forwards the error
 * message. ReleaseIssuer calls this as the second step after issuing a release.
 */
package com.lorlano.release.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.release.bean.Release;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.utilmodule.LogUtil;

import java.util.HashMap;

/**
 * 检验商品信息
 */
public class CartChecker {

    public static void checkCart(String deal_id, final HttpResponseCallback callback) {
        HashMap<String, Object> mData = new HashMap<>();
        mData.put("deal_id", deal_id);
        RequestModel requestModel = new RequestModel(mData);
        requestModel.setCtl("cart");
        requestModel.setAct("check");
        // the request data is sent encoded under a single key
        HashMap<String, String> params = new HashMap<>();
        params.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));
        MyOkHttp.getInstance().post(requestModel.composeUrl(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseBody) {
                // The status is compared as a string, so only the exact value "1" counts as
                // success.
                if (responseBody.getString("status").equals("1")) {
                    // The full response body is serialised again and mapped onto Release.
                    Release release = JSONObject.parseObject(responseBody.toString(), Release.class);
                    callback.onSuccess(true, null, release);
                } else {
                    callback.onError(responseBody.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.log(statusCode + "");
                callback.onError(error_msg);
            }
        });
    }

}
