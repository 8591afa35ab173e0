/*
 * Loads one page of wallet money records from the uc_money money_detail action. The page number is
 * the only parameter added. On status "1", the user_logs array becomes a list of RechargeInfo and
 * goes to onSuccess together with paging information. Otherwise the info text, or the transport
 * error, goes to onError.
 */
package com.lorlano.wallet.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.wallet.bean.RechargeInfo;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MoneyDetailRequest {
    public static void loadMoneyDetail(int page, final HttpResponseCallback callback) {
        HashMap<String, Object> data = new HashMap<>();
        // The page is sent exactly as given; nothing here checks its range.
        data.put("page", page);
        RequestModel model = new RequestModel(data);
        model.setCtl("uc_money");
        model.setAct("money_detail");
        HashMap<String, String> params = new HashMap<>();
        params.put("requestData",
                RequestEncoder.encode(
                        JSONObject.toJSONString(model.getmData()).getBytes()));
        MyOkHttp.getInstance().post(model.composeUrl(), params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("status").equals("1")) {
                    ArrayList<RechargeInfo> rechargeInfos = (ArrayList<RechargeInfo>) JSONArray.parseArray(response.get("user_logs").toString(), RechargeInfo.class);
                    PageModel pageModel;
                    // When the server omits page or sends null, a single page (page 1 of
                    // page_total 1) is assumed. A caller comparing page with page_total then
                    // treats this response as the last page.
                    if (response.containsKey("page") && response.get("page") != null) {
                        pageModel = JSONObject.parseObject(response.get("page").toString(), PageModel.class);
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
            public void onFailure(int statusCode, String error_msg) {

                LogUtil.log(statusCode + "");
                callback.onError(error_msg);
            }
        });
    }
}
