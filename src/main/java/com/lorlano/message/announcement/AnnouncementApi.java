/*
 * Sends the four notice and news requests and turns their JSON replies into HttpResponseCallback
 * calls. Each method wraps its page number or id in a RequestModel and sets ctl to notice or news
 * and act to index or detail. It then encodes the model's data as JSON into a single requestData
 * form field and posts it to the model's composed URL. A status of "1" leads to onSuccess with
 * success true. Any other status, or a transport failure, leads to onError with a message.
 */
package com.lorlano.message.announcement;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.message.bean.Announcement;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AnnouncementApi {

    /**
     * Fetches one page of notices; onSuccess receives the server's PageModel from "page" and an
     * ArrayList of Announcement parsed from "list".
     */
    public static void loadAnnouncementList(int page, final HttpResponseCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", page);
        // RequestModel carries the parameter map, and getmData supplies the data serialized below.
        RequestModel model = new RequestModel(param);
        model.setCtl("notice");
        model.setAct("index");
        HashMap<String, String> requestParams = new HashMap<>();
        // request data is sent as encoded JSON of the model's data
        requestParams.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        MyOkHttp.getInstance().post(model.composeUrl(), requestParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                // Only the exact string "1" counts as success; otherwise the server's "info" text
                // becomes the error.
                if (jsonObject.getString("status").equals("1")) {
                    // Both "page" and "list" are read back as JSON text and reparsed into typed
                    // objects.
                    PageModel pageModel = JSONObject.parseObject(jsonObject.get("page").toString(), PageModel.class);
                    ArrayList<Announcement> list = (ArrayList<Announcement>) JSONArray.parseArray(jsonObject.get("list").toString(), Announcement.class);
                    callback.onSuccess(true, pageModel, list);
                } else {
                    callback.onError(jsonObject.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // The status code is only logged; callers get just the message.
                LogUtil.log("" + statusCode);
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * Fetches one notice by id. The result is the object under "notice_detail", and the PageModel
     * argument is null, so callers must not use it.
     */
    public static void loadAnnouncementDetail(String id, final HttpResponseCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);
        RequestModel model = new RequestModel(param);
        model.setCtl("notice");
        model.setAct("detail");
        HashMap<String, String> requestParams = new HashMap<>();
        // The JSON text is turned into bytes with the platform default charset before encoding.
        requestParams.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        MyOkHttp.getInstance().post(model.composeUrl(), requestParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {
                    Announcement announcement = JSONObject.parseObject(jsonObject.get("notice_detail").toString(), Announcement.class);
                    // success is passed as true here, as in every branch that reaches onSuccess,
                    // so the flag never signals failure.
                    callback.onSuccess(true, null, announcement);
                } else {
                    callback.onError(jsonObject.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.log("" + statusCode);
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * Same request and reply handling as loadAnnouncementList, but with ctl "news"; the list
     * screen chooses between the two by its flag.
     */
    public static void loadNewsList(int page, final HttpResponseCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", page);
        RequestModel model = new RequestModel(param);
        model.setCtl("news");
        model.setAct("index");
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        MyOkHttp.getInstance().post(model.composeUrl(), requestParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {
                    PageModel pageModel = JSONObject.parseObject(jsonObject.get("page").toString(), PageModel.class);
                    ArrayList<Announcement> list = (ArrayList<Announcement>) JSONArray.parseArray(jsonObject.get("list").toString(), Announcement.class);
                    callback.onSuccess(true, pageModel, list);
                } else {
                    callback.onError(jsonObject.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.log("" + statusCode);
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * Same as loadAnnouncementDetail with ctl "news"; the reply is still read from the
     * "notice_detail" key.
     */
    public static void loadNewsDetail(String id, final HttpResponseCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);
        RequestModel model = new RequestModel(param);
        model.setCtl("news");
        model.setAct("detail");
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        MyOkHttp.getInstance().post(model.composeUrl(), requestParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {
                    Announcement announcement = JSONObject.parseObject(jsonObject.get("notice_detail").toString(), Announcement.class);
                    callback.onSuccess(true, null, announcement);
                } else {
                    callback.onError(jsonObject.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.log("" + statusCode);
                callback.onError(errorMsg);
            }
        });
    }
}
