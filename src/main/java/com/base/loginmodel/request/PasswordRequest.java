/*
 * Sends the account-maintenance requests that need an SMS code: resetting a password and binding a
 * phone number. Both build a parameter map keyed by "mobile" and "sms_verify" and post it as the
 * encoded "requestData" field. The result is reported as status equal to "1" plus the server's
 * "info" text. Nothing is stored locally.
 */
package com.base.loginmodel.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.loginmodel.LoginCallback;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.LogUtil;

import java.util.HashMap;

public class PasswordRequest {

    /**
     * The new password goes as "new_pwd" with action "phmodifypassword". The account is sent under
     * "mobile", not "user_key" as in login.
     */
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
                RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));

        MyOkHttp.getInstance().post(requestModel.composeUrl(),
                requestParams,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject object) {
                        String status = object.getString("status");
                        // A success or failure here reports only the server's message. No user
                        // data is read from the response.
                        callback.onResult("setpassword", status.equals("1"), object.getString("info"));
                    }

                    @Override
                    public void onFailure(int statusCode, String strMsg) {
                        LogUtil.log(""+statusCode);
                        callback.onResult("setpassword", false, strMsg);
                    }
                });
    }

    /**
     * Sends only the mobile number and code with action "dophbind". Both outcomes report under cmd
     * "setpassword", the same as resetPassword, so a shared callback tells them apart only by
     * which call it made.
     */
    public static void bindPhone(String account, String verify, final LoginCallback callback){
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("mobile", account);
        parameters.put("sms_verify", verify);

        RequestModel requestModel = new RequestModel(parameters);
        requestModel.setCtl("user");
        requestModel.setAct("dophbind");

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));

        MyOkHttp.getInstance().post(requestModel.composeUrl(),
                requestParams,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject object) {
                        String status = object.getString("status");
                        callback.onResult("setpassword", status.equals("1"), object.getString("info"));
                    }

                    @Override
                    public void onFailure(int statusCode, String strMsg) {
                        LogUtil.log(""+statusCode);
                        // A transport failure passes the HTTP library's message through unchanged
                        // as the callback text.
                        callback.onResult("setpassword", false, strMsg);
                    }
                });
    }
}
