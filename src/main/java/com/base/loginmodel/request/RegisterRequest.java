/*
 * Registers a new account from a mobile number, SMS code and password. The request goes as the
 * encoded "requestData" field with action "doregister". On status "1" the response is saved as the
 * current user, so a successful registration also leaves the user signed in locally.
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

public class RegisterRequest {

    public static void register(String account, String code, String mPassword, final LoginCallback callback){

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile",account);
        params.put("sms_verify",code);
        params.put("user_pwd", mPassword);

        RequestModel requestModel = new RequestModel(params);
        requestModel.setCtl("user");
        requestModel.setAct("doregister");

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));

        MyOkHttp.getInstance().post(requestModel.composeUrl(),
                requestParams,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject object) {
                        String status = object.getString("status");
                        // The user is stored before the callback runs, so the callback can already
                        // read "current_user_data" on success.
                        if (status.equals("1")) {
                            User userData = JSONObject.parseObject(object.toJSONString(), User.class);
                            SharedPrefsUtil.put(OkHttpApplication.getContext(), "current_user_data", userData);
                        }
                        callback.onResult("register", status.equals("1"), object.getString("info"));
                    }

                    @Override
                    public void onFailure(int statusCode, String strMsg) {
                        LogUtil.log(""+statusCode);
                        // The status code is only logged. The callback gets the library's failure
                        // message with cmd "register".
                        callback.onResult("register", false, strMsg);
                    }
                });
    }
}
