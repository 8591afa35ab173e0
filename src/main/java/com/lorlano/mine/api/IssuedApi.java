/*
 * Lists, edits and deletes the user's published entries, which are mapped onto LostProperty. Each
 * static method follows the same sequence: put the parameters and the ctl/act pair into a
 * RequestModel, serialize its data with fastjson, encode it with RequestEncoder, and post it under
 * requestData to the composed URL. getIssuedList and editIssued report only through the callback.
 * deleteIssued takes an Activity and shows toasts itself, calling the callback only after a
 * successful delete.
 */
package com.lorlano.mine.api;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.main.bean.LostProperty;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.utilmodule.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发布
 */

public class IssuedApi {

    /**
     * 获取发布信息
     */
    public static void getIssuedList(HashMap<String, Object> map, final HttpResponseCallback callback) {
        // Filter and paging fields come entirely from the caller's map, and this method adds only
        // the ctl/act pair.
        RequestModel model = new RequestModel(map);
        model.setCtl("user_center");
        model.setAct("issued");
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        String url = model.composeUrl();
        MyOkHttp.getInstance().post(url, pMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("status").equals("1")) {
                    // Rows are read from issued_list, not from the item key that the order and
                    // comment lists use.
                    ArrayList<LostProperty> list = (ArrayList<LostProperty>) JSONArray.parseArray(response.get("issued_list").toString(), LostProperty.class);
                    PageModel pageModel;
                    // A missing or null page block is replaced by page 1 of page_total 1, so the
                    // returned list is treated as complete.
                    if (response.containsKey("page") && response.get("page") != null) {
                        pageModel = JSONObject.parseObject(response.get("page").toString(), PageModel.class);
                    } else {
                        pageModel = new PageModel();
                        pageModel.setPage(1);
                        pageModel.setPage_total(1);
                    }
                    callback.onSuccess(true, pageModel, list);
                } else {
                    callback.onError(response.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Transport failures forward only the message, and the HTTP status code is not
                // logged here.
                callback.onError(error_msg);
            }
        });
    }

    /**
     * 删除发布
     */
    public static void deleteIssued(final Activity activity, final String id, final HttpResponseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestModel model = new RequestModel(map);
        model.setCtl("issued");
        model.setAct("del_issued");
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        String url = model.composeUrl();
        MyOkHttp.getInstance().post(url, pMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only a status of exactly "0" counts as failure. Any other value is shown as a
                // successful delete and fires onSuccess(true, null, null). For example, a status
                // of "2" takes that branch.
                if (response.getString("status").equals("0")) {
                    ToastUtil.show(activity, response.getString("info"));
                } else {
                    ToastUtil.show(activity, "删除成功!");
                    callback.onSuccess(true, null, null);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The callback is not invoked on this path, so it hears only about successful
                // deletes.
                ToastUtil.show(activity, error_msg);
            }
        });
    }

    /**
     * 修改发布信息
     */
    public static void editIssued(HashMap<String, Object> map, final HttpResponseCallback callback) {
        // The caller's map is sent as-is. On status "1" the callback receives no page and no
        // payload, and otherwise onError receives the server's info text.
        RequestModel model = new RequestModel(map);
        model.setCtl("issued");
        model.setAct("edt_issued");
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        String url = model.composeUrl();
        MyOkHttp.getInstance().post(url, pMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("status").equals("1")) {
                    callback.onSuccess(true, null, null);
                } else {
                    callback.onError(response.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                callback.onError(error_msg);
            }
        });
    }
}
