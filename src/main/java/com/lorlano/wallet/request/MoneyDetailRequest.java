package com.lorlano.wallet.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.wallet.bean.RechargeInfo;
import com.tsy.sdk.myokhttp.a_2;
import com.tsy.sdk.myokhttp.a.c;
import com.tsy.sdk.myokhttp.b.a;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MoneyDetailRequest {
    public static void loadMoneyDetail(int page, final a callback) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("page", page);
        RequestModel model = new RequestModel(data);
        model.setCtl("uc_money");
        model.setAct("money_detail");
        a_2 http = a_2.a();
        HashMap<String, String> params = new HashMap<>();
        params.put("requestData",
                com.tsy.sdk.myokhttp.engin.a.a(
                        JSONObject.toJSONString(model.getmData()).getBytes()));
        http.a(model.composeUrl(), params, new c() {

            @Override
            public void a(int statusCode, JSONObject response) {
                if (response.getString("status").equals("1")) {
                    ArrayList<RechargeInfo> rechargeInfos = (ArrayList<RechargeInfo>) JSONArray.parseArray(response.get("user_logs").toString(), RechargeInfo.class);
                    PageModel pageModel;
                    if (response.containsKey("page") && response.get("page") != null) {
                        pageModel = JSONObject.parseObject((response.get("page").toString()), PageModel.class);
                    } else {
                        pageModel = new PageModel();
                        pageModel.setPage(1);
                        pageModel.setPage_total(1);
                    }
                    callback.onSuccess(true, pageModel, rechargeInfos);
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
