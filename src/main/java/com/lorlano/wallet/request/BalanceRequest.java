package com.lorlano.wallet.request;

import com.alibaba.fastjson.JSONObject;
import com.tsy.sdk.myokhttp.a_2;
import com.tsy.sdk.myokhttp.a.c;
import com.tsy.sdk.myokhttp.b.a;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.LogUtil;

import java.util.HashMap;

public class BalanceRequest {
    public static void loadBalance(final a callback) {
        RequestModel model = new RequestModel();
        model.setCtl("uc_money");
        model.setAct("index");

        a_2 http = a_2.a();
        HashMap<String, String> params = new HashMap<>();
        params.put("requestData",
                com.tsy.sdk.myokhttp.engin.a.a(
                        JSONObject.toJSONString(model.getmData()).getBytes()));
        http.a(model.composeUrl(), params, new c() {
            @Override
            public void a(int statusCode, JSONObject response) {
                if (response.getString("status").equals("1")) {
                    callback.onSuccess(true, null, response.getString("money"));
                } else {
                    callback.onError(response.getString("info"));
                }
            }

            @Override
            public void a(int statusCode, String error_msg) {

                LogUtil.log(statusCode + "");
                callback.onError(error_msg);
            }

        });
    }
}
