/*
 * Posts a new comment and fetches a user's order comments. Both methods wrap their parameters in a
 * RequestModel and set its ctl/act pair. The model's data is serialized with fastjson, passed
 * through RequestEncoder and posted as the single form field requestData to the URL the model
 * composes. Replies arrive in JsonResponseHandler callbacks, where a status of "1" marks success.
 * When the request itself fails, the HTTP status code is logged and the message goes to
 * callback.onError.
 */
package com.lorlano.mine.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.mine.bean.Evaluate;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.utilmodule.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评价
 */
public class EvaluateApi {

    /**
     * 发布评价
     */
    public static void addComment(final HashMap<String, Object> map, final HttpResponseCallback callback) {
        // The caller's map is handed to the model unchanged, so the fields it holds are exactly
        // what gets sent.
        RequestModel model = new RequestModel(map);
        model.setCtl("dp");
        model.setAct("add_dp");
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        String url = model.composeUrl();
        MyOkHttp.getInstance().post(url, pMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A server rejection does not reach onError. The boolean carries whether status
                // equals "1", and the info text is passed in both cases, so callers must check the
                // flag.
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
     * 获取用户的订单评价
     */
    public static void getComments(final String user_id, final int page, final HttpResponseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The type is fixed to order, so only order comments are requested, and the page number is
        // sent as the int it was given.
        map.put("type", "order");
        map.put("user_id", user_id);
        map.put("page", page);
        RequestModel model = new RequestModel(map);
        model.setCtl("dp");
        model.setAct("get_dp");
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        String url = model.composeUrl();
        MyOkHttp.getInstance().post(url, pMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("status").equals("1")) {
                    // The comment rows are read from the item array, and fastjson maps each
                    // element onto Evaluate.
                    ArrayList<Evaluate> evaluates = (ArrayList<Evaluate>) JSONArray.parseArray(response.get("item").toString(), Evaluate.class);
                    PageModel pageModel;
                    // When the server omits page or sends it as null, a one-page model is built
                    // instead: page 1 with page_total 1. A caller comparing the two therefore sees
                    // the last page.
                    if (response.containsKey("page") && response.get("page") != null) {
                        pageModel = JSONObject.parseObject(response.get("page").toString(), PageModel.class);
                    } else {
                        pageModel = new PageModel();
                        pageModel.setPage(1);
                        pageModel.setPage_total(1);
                    }
                    callback.onSuccess(true, pageModel, evaluates);
                } else {
                    // A status other than "1" sends the server's info text to onError, whereas
                    // addComment reports it through onSuccess.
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
