/*
 * Fetches the user's wallet balance from the uc_money index action and reports it through the
 * given callback. The request is encoded like the other wallet requests, as one requestData field.
 * A status of "1" delivers the money field as a String to onSuccess; any other status, or a
 * transport failure, ends in onError.
 */
package com.lorlano.wallet.request;

import com.alibaba.fastjson.JSONObject;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.LogUtil;

import java.util.HashMap;

public class BalanceRequest {
    public static void loadBalance(final HttpResponseCallback callback) {
        RequestModel model = new RequestModel();
        model.setCtl("uc_money");
        model.setAct("index");

        HashMap<String, String> params = new HashMap<>();
        params.put("requestData",
                RequestEncoder.encode(
                        JSONObject.toJSONString(model.getmData()).getBytes()));
        MyOkHttp.getInstance().post(model.composeUrl(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Any status other than "1" passes the server's info text to onError rather than
                // reporting a balance.
                if (response.getString("status").equals("1")) {
                    callback.onSuccess(true, null, response.getString("money"));
                } else {
                    callback.onError(response.getString("info"));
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
