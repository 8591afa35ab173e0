/*
 * Asks the server to end the session. Only after the server confirms with status "1" does it clear
 * local login state and close the given Activity. A server refusal or a network error is shown as
 * a toast and leaves local state untouched.
 */
package com.lorlano.mine.api;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.utils.CommonUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.utilmodule.LogUtil;
import com.utilmodule.SharedPrefsUtil;
import com.utilmodule.ToastUtil;

import java.util.HashMap;

/**
 * 登出
 */

public class LogoutApi {
    public static void logout(final Activity activity) {
        // No parameters are needed, so the no-argument model is used and only the ctl/act pair is
        // set.
        RequestModel model = new RequestModel();
        model.setCtl("user");
        model.setAct("loginout");
        HashMap<String, String> map = new HashMap<>();
        map.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
        String url = model.composeUrl();
        MyOkHttp.getInstance().post(url, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("status").equals("1")) {
                    // Local cleanup happens only after the server accepts. Both stored user-data
                    // keys are overwritten with null before finish() closes the Activity.
                    CommonUtils.onLogout();
                    SharedPrefsUtil.put(activity, "current_user_data", null);
                    SharedPrefsUtil.put(activity, "current_other_login_user_data", null);
                    activity.finish();
                } else {
                    ToastUtil.show(activity, response.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The HTTP status code is logged before the error message is shown to the user.
                LogUtil.log(statusCode + "");
                ToastUtil.show(activity, error_msg);
            }
        });
    }
}
