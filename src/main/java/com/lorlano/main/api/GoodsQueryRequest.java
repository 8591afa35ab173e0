/*
 * Runs a goods/query search with parameters supplied by the caller and reports one page of
 * LostProperty results. On status "1", the notices_list array is parsed and paired with a
 * PageModel. Other statuses report the info text, and transport failures report the error message.
 */
package com.lorlano.main.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.main.bean.LostProperty;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsQueryRequest {

    /**
     * params goes straight into the RequestModel, so its keys become the request's fields.
     */
    public static void queryGoods(HashMap<String, Object> params, HttpResponseCallback callback) {
        RequestModel requestModel = new RequestModel(params);
        requestModel.setCtl("goods");
        requestModel.setAct("query");
        HashMap<String, String> map = new HashMap<>();
        map.put("requestData", RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));
        MyOkHttp.getInstance().post(requestModel.composeUrl(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {
                    // Results are read from notices_list, the same key that the home request
                    // parses.
                    ArrayList<LostProperty> lostProperties = (ArrayList<LostProperty>) JSONArray.parseArray(jsonObject.get("notices_list").toString(), LostProperty.class);
                    PageModel pageModel = null;
                    // Without a page object, the result is treated as a single page; for example,
                    // a response with no page gives page=1 and page_total=1.
                    if (jsonObject.containsKey("page") && jsonObject.get("page") != null) {
                        pageModel = JSONObject.parseObject(jsonObject.get("page").toString(), PageModel.class);
                    } else {
                        pageModel = new PageModel();
                        pageModel.setPage(1);
                        pageModel.setPage_total(1);
                    }
                    // The first argument true marks success; pageModel is never null at this
                    // point.
                    callback.onSuccess(true, pageModel, lostProperties);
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
