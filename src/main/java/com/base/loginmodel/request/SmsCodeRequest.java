/*
 * Asks the "sms" controller to send a verification code to a mobile number. It posts the encoded
 * request data and reports under cmd "getverify", with success meaning status "1".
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

public class SmsCodeRequest {

    public static void sendSmsCode(String mobile, String unique, final LoginCallback callback){
        // No parameter map is used. The mobile and unique values go onto the model through setters
        // before its data is serialized.
        RequestModel requestModel = new RequestModel();
        requestModel.setCtl("sms");
        requestModel.setAct("send_sms_code");
        requestModel.setMobile(mobile);
        requestModel.setUnique(unique);

        // 请求数据序列化为 JSON 后编码，放入 requestData 参数
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));

        MyOkHttp.getInstance().post(requestModel.composeUrl(),
                requestParams,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject object) {
                        String status = object.getString("status");
                        // The server's "info" text is returned for both outcomes, so it can be
                        // shown to the user directly.
                        callback.onResult("getverify", status.equals("1"), object.getString("info"));
                    }

                    @Override
                    public void onFailure(int statusCode, String strMsg) {
                        LogUtil.log(""+statusCode);
                        callback.onResult("getverify", false, strMsg);
                    }
                });
    }
}
