/*
 * Posts wallet account requests to the uc_money controller: withdrawing, binding an account and
 * loading the bound list. Each method wraps its parameters in a RequestModel and sets the action.
 * It then serialises the model data to JSON, encodes those bytes with RequestEncoder and posts
 * them as the single requestData form field. A status field of "1" means success. Results go to an
 * HttpResponseCallback, or for binding, appear as toasts on the given activity.
 */
package com.lorlano.wallet.request;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlano.wallet.bean.Account;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.LogUtil;
import com.utilmodule.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountRequest {
    /**
     * Both server outcomes reach onSuccess with the server's info text, and the boolean separates
     * success from refusal. onError is used only for transport failures.
     */
    public static void withdraw(HashMap<String, Object> params, final HttpResponseCallback callback) {
        RequestModel model = new RequestModel(params);
        model.setCtl("uc_money");
        model.setAct("do_withdraw");
        HashMap<String, String> requestParams = new HashMap<>();
        // The whole model is sent as one encoded field rather than as separate form fields.
        requestParams.put("requestData",
                RequestEncoder.encode(
                        JSONObject.toJSONString(model.getmData()).getBytes()));
        MyOkHttp.getInstance().post(model.composeUrl(), requestParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                String result = jsonObject.getString("status");
                if (result.equals("1")) {
                    callback.onSuccess(true, null, jsonObject.getString("info"));
                } else {
                    callback.onSuccess(false, null, jsonObject.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.log(statusCode + "");
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * Reports only by toast, showing the server's info text for every status. The caller gets no
     * callback, so a screen that needs the new account must reload its list itself.
     */
    public static void bindAccount(final Activity activity, HashMap<String, Object> params) {
        RequestModel model = new RequestModel(params);
        model.setCtl("uc_money");
        model.setAct("do_bind");
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                RequestEncoder.encode(
                        JSONObject.toJSONString(model.getmData()).getBytes()));
        MyOkHttp.getInstance().post(model.composeUrl(), requestParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                String result = jsonObject.getString("status");
                ToastUtil.show(activity, jsonObject.getString("info"));
                if (result.equals("1")) {

                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.log(statusCode + "");
                ToastUtil.show(activity, errorMsg);
            }
        });
    }

    /**
     * Built with the no-argument RequestModel, so only the controller and action are set here.
     */
    public static void loadBindList(final HttpResponseCallback callback) {
        RequestModel model = new RequestModel();
        model.setCtl("uc_money");
        model.setAct("bind_list");
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData",
                RequestEncoder.encode(
                        JSONObject.toJSONString(model.getmData()).getBytes()));
        MyOkHttp.getInstance().post(model.composeUrl(), requestParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                String result = jsonObject.getString("status");
                // A success status with no bind_list entry is treated as an error, and its info
                // text goes to onError.
                if (result.equals("1") && jsonObject.get("bind_list") != null) {
                    // The bind_list value is turned back into JSON text with toString and parsed
                    // into Account objects by fastjson.
                    ArrayList<Account> accounts = (ArrayList<Account>) JSONArray.parseArray(jsonObject.get("bind_list").toString(), Account.class);
                    callback.onSuccess(true, null, accounts);
                } else {
                    callback.onError(jsonObject.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.log(statusCode + "");
                callback.onError(errorMsg);
            }
        });
    }
}
