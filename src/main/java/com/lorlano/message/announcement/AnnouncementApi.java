package com.lorlano.message.announcement;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.message.bean.Announcement;
import com.tsy.sdk.myokhttp.a.c;
import com.tsy.sdk.myokhttp.a_2;
import com.tsy.sdk.myokhttp.b.a;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AnnouncementApi {

    public static void loadAnnouncementList(int page, final a callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", page);
        RequestModel model = new RequestModel(param);
        model.setCtl("notice");
        model.setAct("index");
        a_2 httpClient = a_2.a();
        HashMap<String, String> requestParams = new HashMap<>();
        // request data is sent as encoded JSON of the model's data
        requestParams.put("requestData",
                com.tsy.sdk.myokhttp.engin.a.a(JSON.toJSONString(model.getmData()).getBytes()));
        httpClient.a(model.composeUrl(), requestParams, new c() {
            @Override
            public void a(int i, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {
                    PageModel pageModel = JSONObject.parseObject(jsonObject.get("page").toString(), PageModel.class);
                    ArrayList<Announcement> list = (ArrayList<Announcement>) JSONArray.parseArray(jsonObject.get("list").toString(), Announcement.class);
                    callback.onSuccess(true, pageModel, list);
                } else {
                    callback.onError(jsonObject.getString("info"));
                }
            }

            @Override
            public void a(int i, String s) {
                LogUtil.log("" + i);
                callback.onError(s);
            }
        });
    }

    public static void loadAnnouncementDetail(String id, final a callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);
        RequestModel model = new RequestModel(param);
        model.setCtl("notice");
        model.setAct("detail");
        a_2 httpClient = a_2.a();
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                com.tsy.sdk.myokhttp.engin.a.a(JSON.toJSONString(model.getmData()).getBytes()));
        httpClient.a(model.composeUrl(), requestParams, new c() {
            @Override
            public void a(int i, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {
                    Announcement announcement = JSONObject.parseObject(jsonObject.get("notice_detail").toString(), Announcement.class);
                    callback.onSuccess(true, null, announcement);
                } else {
                    callback.onError(jsonObject.getString("info"));
                }
            }

            @Override
            public void a(int i, String s) {
                LogUtil.log("" + i);
                callback.onError(s);
            }
        });
    }

    public static void loadNewsList(int page, final a callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", page);
        RequestModel model = new RequestModel(param);
        model.setCtl("news");
        model.setAct("index");
        a_2 httpClient = a_2.a();
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                com.tsy.sdk.myokhttp.engin.a.a(JSON.toJSONString(model.getmData()).getBytes()));
        httpClient.a(model.composeUrl(), requestParams, new c() {
            @Override
            public void a(int i, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {
                    PageModel pageModel = JSONObject.parseObject(jsonObject.get("page").toString(), PageModel.class);
                    ArrayList<Announcement> list = (ArrayList<Announcement>) JSONArray.parseArray(jsonObject.get("list").toString(), Announcement.class);
                    callback.onSuccess(true, pageModel, list);
                } else {
                    callback.onError(jsonObject.getString("info"));
                }
            }

            @Override
            public void a(int i, String s) {
                LogUtil.log("" + i);
                callback.onError(s);
            }
        });
    }

    public static void loadNewsDetail(String id, final a callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);
        RequestModel model = new RequestModel(param);
        model.setCtl("news");
        model.setAct("detail");
        a_2 httpClient = a_2.a();
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                com.tsy.sdk.myokhttp.engin.a.a(JSON.toJSONString(model.getmData()).getBytes()));
        httpClient.a(model.composeUrl(), requestParams, new c() {
            @Override
            public void a(int i, JSONObject jsonObject) {
                if (jsonObject.getString("status").equals("1")) {
                    Announcement announcement = JSONObject.parseObject(jsonObject.get("notice_detail").toString(), Announcement.class);
                    callback.onSuccess(true, null, announcement);
                } else {
                    callback.onError(jsonObject.getString("info"));
                }
            }

            @Override
            public void a(int i, String s) {
                LogUtil.log("" + i);
                callback.onError(s);
            }
        });
    }
}
