package com.base.loginmodel.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.loginmodel.LoginCallback;
import com.tsy.sdk.myokhttp.a.c;
import com.tsy.sdk.myokhttp.a_2;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.LogUtil;

import java.util.HashMap;

public class PasswordRequest {

    public static void resetPassword(String account, String verify, String new_pwd, final LoginCallback callback){
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("mobile", account);
        parameters.put("sms_verify", verify);
        parameters.put("new_pwd", new_pwd);

        RequestModel requestModel = new RequestModel(parameters);
        requestModel.setCtl("user");
        requestModel.setAct("phmodifypassword");

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                com.tsy.sdk.myokhttp.engin.a.a(JSON.toJSONString(requestModel.getmData()).getBytes()));

        a_2.a().a(requestModel.composeUrl(),
                requestParams,
                new c() {
                    @Override
                    public void a(int code, JSONObject object) {
                        String status = object.getString("status");
                        callback.onResult("setpassword", status.equals("1"), object.getString("info"));
                    }

                    @Override
                    public void a(int statusCode, String strMsg) {
                        LogUtil.log(""+statusCode);
                        callback.onResult("setpassword", false, strMsg);
                    }
                });
    }

    public static void bindPhone(String account, String verify, final LoginCallback callback){
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("mobile", account);
        parameters.put("sms_verify", verify);

        RequestModel requestModel = new RequestModel(parameters);
        requestModel.setCtl("user");
        requestModel.setAct("dophbind");

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                com.tsy.sdk.myokhttp.engin.a.a(JSON.toJSONString(requestModel.getmData()).getBytes()));

        a_2.a().a(requestModel.composeUrl(),
                requestParams,
                new c() {
                    @Override
                    public void a(int code, JSONObject object) {
                        String status = object.getString("status");
                        callback.onResult("setpassword", status.equals("1"), object.getString("info"));
                    }

                    @Override
                    public void a(int statusCode, String strMsg) {
                        LogUtil.log(""+statusCode);
                        callback.onResult("setpassword", false, strMsg);
                    }
                });
    }
}
