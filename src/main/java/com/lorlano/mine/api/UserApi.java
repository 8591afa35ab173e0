/*
 * Reads and saves the signed-in user's settings and looks up a user's profile, all through the
 * same RequestModel, fastjson, RequestEncoder and MyOkHttp post sequence. The two read methods map
 * the whole response object onto UserInfo and also check user_login_status, treating an absent
 * value the same as "1". When those checks fail they report through onSuccess with false rather
 * than through onError. saveUserSetting instead sends server rejections to onError.
 */
package com.lorlano.mine.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.mine.bean.UserInfo;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.utilmodule.LogUtil;

import java.util.HashMap;

/**
 * 用户
 */

public class UserApi {

    /**
     * 获取用户设置信息
     */
    public static void getUserSetting(final HttpResponseCallback callback) {
        // The settings request sends no parameters of its own, only the ctl/act pair.
        RequestModel model = new RequestModel();
        model.setCtl("user_center");
        model.setAct("user_setting");
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        String url = model.composeUrl();
        MyOkHttp.getInstance().post(url, pMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String status = response.getString("status");
                String user_login_status = response.getString("user_login_status");
                // The login check comes before the status check. A missing or "1" login flag lets
                // the body be parsed, and then status decides whether the payload is the UserInfo
                // or the info message. For example, status "0" with no login flag gives
                // onSuccess(false, null, info).
                if (user_login_status == null || user_login_status.equals("1")) {
                    // The whole response, including status and info, is re-serialized and mapped
                    // onto UserInfo, so its fields are read from the top level rather than from a
                    // nested object.
                    UserInfo result = JSONObject.parseObject(response.toJSONString(), UserInfo.class);
                    callback.onSuccess(status.equals("1"), null, status.equals("1") ? result : response.getString("info"));
                } else {
                    // A login flag other than "1" reports the fixed message 未登录 instead of the
                    // server's info text.
                    callback.onSuccess(false, null, "未登录");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.log(statusCode + "");
                callback.onError(error_msg);
            }
        });
    }

    /**
     * 保存用户信息设置
     */
    public static void saveUserSetting(final HashMap<String, Object> map, final HttpResponseCallback callback) {
        RequestModel model = new RequestModel(map);
        model.setCtl("user_center");
        model.setAct("do_setting");
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        String url = model.composeUrl();
        MyOkHttp.getInstance().post(url, pMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("status").equals("1")) {
                    // On success the info text is passed back so the caller can show the server's
                    // confirmation.
                    callback.onSuccess(true, null, response.getString("info"));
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

    /**
     * 按用户 id 或邮箱获取用户信息
     */
    public static void getUserInfo(final String user_id, final String user_email, final HttpResponseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Null or empty arguments are left out of the request. Either key, both, or neither may be
        // sent, and passing two empty values sends an empty map.
        if (user_id != null && !user_id.equals("")) {
            map.put("user_id", user_id);
        }
        if (user_email != null && !user_email.equals("")) {
            map.put("user_email", user_email);
        }
        RequestModel model = new RequestModel(map);
        model.setCtl("user_center");
        model.setAct("user_info");
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        String url = model.composeUrl();
        MyOkHttp.getInstance().post(url, pMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String status = response.getString("status");
                String user_login_status = response.getString("user_login_status");
                // Both conditions must hold before parsing: status "1", and a login flag that is
                // absent or "1". Otherwise onSuccess receives false and the info text, which is
                // null if the server sent none.
                if (status.equals("1") && (user_login_status == null || user_login_status.equals("1"))) {
                    UserInfo result = JSONObject.parseObject(response.toJSONString(), UserInfo.class);
                    // The flag passed here is always true, since this branch already required
                    // status "1".
                    callback.onSuccess(status.equals("1"), null, result);
                } else {
                    callback.onSuccess(false, null, response.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The HTTP status code is logged and the message is forwarded to onError, so only
                // transport failures take this path.
                LogUtil.log(statusCode + "");
                callback.onError(error_msg);
            }
        });
    }

}
