/*
 * Sends password, SMS-code and third-party login requests to the "user" controller. Each public
 * method builds a parameter map, wraps it in a RequestModel with an action name, and sends the
 * serialized, encoded data as the single "requestData" POST field. On status "1" the handler saves
 * the returned user under "current_user_data" in shared preferences before invoking the callback.
 * Password and code logins share one private sender, so both report under cmd "login".
 */
package com.base.loginmodel.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.loginmodel.LoginCallback;
import com.tsy.sdk.myokhttp.OkHttpApplication;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.bean.User;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.LogUtil;
import com.utilmodule.SharedPrefsUtil;

import java.util.HashMap;

public class LoginRequest {

    /**
     * The account is sent as "user_key" and the password as "user_pwd". The server's "info" text
     * is passed through as the callback message.
     */
    public static void login(String account, String password,final LoginCallback callback) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("user_key", account);
        params.put("user_pwd", password);
        login(params, callback);
    }

    /** Logs in with the SMS code sent to the number in place of the password. */
    public static void loginByVerifyCode(String account, String code, final LoginCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_key", account);
        params.put("sms_verify", code);
        login(params, callback);
    }

    /**
     * Shared by both login styles. Only the credential key in params differs ("user_pwd" or
     * "sms_verify"), while the action stays "dologin".
     */
    private static void login(HashMap<String, Object> params, final LoginCallback callback) {
        RequestModel requestModel = new RequestModel(params);
        requestModel.setCtl("user");
        requestModel.setAct("dologin");

        HashMap<String, String> requestParams = new HashMap<>();
        // The model data is turned into a JSON string, then bytes, and encoded before being placed
        // in the one form field the server reads.
        requestParams.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));

        MyOkHttp.getInstance().post(requestModel.composeUrl(),
                requestParams,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject object) {

                        String status = object.getString("status");
                        if (status.equals("1")) {
                            // The whole response object is mapped onto User, so the stored user
                            // holds whatever fields the server returned at the top level.
                            User userData = JSONObject.parseObject(object.toJSONString(), User.class);
                            SharedPrefsUtil.put(OkHttpApplication.getContext(),
                                    "current_user_data", userData);
                        }

                        callback.onResult("login", status.equals("1"), object.getString("info"));
                    }

                    @Override
                    public void onFailure(int statusCode, String strMsg) {
                        LogUtil.log(""+statusCode);
                        callback.onResult("login", false, strMsg);
                    }
                });
    }

    /**
     * The caller's params must carry "name" and "iconurl", because they are copied onto the saved
     * user after a successful response.
     */
    public static void thirdPartyLogin(final HashMap<String, Object> params, final LoginCallback callback){

        RequestModel requestModel = new RequestModel(params);
        requestModel.setCtl("user");
        requestModel.setAct("do_third_login");

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));

        MyOkHttp.getInstance().post(requestModel.composeUrl(),
                requestParams,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject object) {

                        String status = object.getString("status");
                        if (status.equals("1")){

                            // Success requires both status "1" and an "is_new" key. Without that
                            // key the caller gets false and a fixed failure message, even though
                            // the status was 1.
                            if (object.containsKey("is_new")){
                                User user = JSONObject.parseObject(object.toJSONString(), User.class);
                                user.setUser_name((String) params.get("name"));
                                user.setHeadimg((String) params.get("iconurl"));
                                SharedPrefsUtil.put(OkHttpApplication.getContext(), "current_user_data", user);

                                // The message carries is_new as text, e.g. 1 becomes "1", so the
                                // caller can tell a newly created account from an existing one.
                                int isNew = (int) object.get("is_new");
                                callback.onResult("third_login", status.equals("1"), isNew+"");
                            }else{
                                callback.onResult("third_login", false, "第三方登录失败!");
                            }
                        } else {
                            callback.onResult("third_login", false, object.getString("info"));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String strMsg) {
                        LogUtil.log(""+statusCode);
                        // Network failures here report under cmd "login", not "third_login".
                        callback.onResult("login", false, strMsg);
                    }
                });
    }
}
