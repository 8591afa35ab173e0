/*
 * Issues a release in two requests. It posts the caller's map to ctl "issued", act "do_issued". On
 * status "1" with a deal_id present, it passes that id and the same callback to
 * CartChecker.checkCart. As a result, the caller's onSuccess receives the Release from the cart
 * check, not anything from the issue response. A "1" without deal_id, any other status, or a
 * transport failure reaches callback.onError.
 */
package com.lorlano.release.request;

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
 * 发布单
 */
public class ReleaseIssuer {

    public static void issueRelease(HashMap<String, Object> mData, final HttpResponseCallback callback) {
        RequestModel requestModel = new RequestModel(mData);
        requestModel.setCtl("issued");
        requestModel.setAct("do_issued");
        HashMap<String, String> params = new HashMap<>();
        params.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));
        MyOkHttp.getInstance().post(requestModel.composeUrl(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseBody) {
                if (responseBody.getString("status").equals("1")) {
                    // A successful status without a deal_id is still reported as an error, using
                    // the server's info text.
                    if (responseBody.containsKey("deal_id")) {
                        String dealId = responseBody.getString("deal_id");
                        // The callback is forwarded unchanged, so it fires once, from the cart
                        // check, rather than here.
                        CartChecker.checkCart(dealId, callback);
                    } else {
                        callback.onError(responseBody.getString("info"));
                    }

                } else {
                    callback.onError(responseBody.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The status code is only logged; the callback gets just the error message.
                LogUtil.log(statusCode + "");
                callback.onError(error_msg);
            }
        });
    }

}
