/*
 * Places orders and starts payment for them. makeOrder and bringOrder post the caller's map to ctl
 * "morder", using act "make_order" or "bring_order". On status "1" they read order_id. If
 * pay_status is "0", they call finishPayment with the map's "payment" value. Otherwise they finish
 * the activity; makeOrder also toasts success for a ReleasePayActivity, and bringOrder opens
 * MyTransactActivity through LoginInterceptor. finishPayment posts the order id to ctl "payment",
 * act "done", and hands the response JSON to the WeChat helper for type "20" or PayHelper for
 * "21". Each method toasts the server's info on a non-"1" status, and logs and toasts on transport
 * failure.
 */
package com.lorlano.release.request;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.loginmodel.interceptor.LoginInterceptor;
import com.lorlano.pay.PayHelper;
import com.lorlano.release.activity.ReleasePayActivity;
import com.lorlano.wxapi.WechatPayHelper;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.utilmodule.LogUtil;
import com.utilmodule.SharedPrefsUtil;
import com.utilmodule.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * 下单接口
 */
public class OrderHelper {

    /**
     * mData is encoded as the request body and is also read again in the callback. It must hold
     * "payment" as a String whenever the payment branch can run.
     */
    public static void makeOrder(final Activity activity, final HashMap<String, Object> mData) {
        RequestModel requestModel = new RequestModel(mData);
        requestModel.setCtl("morder");
        requestModel.setAct("make_order");
        HashMap<String, String> params = new HashMap<>();
        params.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));
        MyOkHttp.getInstance().post(requestModel.composeUrl(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseBody) {
                if (responseBody.getString("status").equals("1")) {
                    String order_id = responseBody.getString("order_id");
                    // Only "0" leads to payment; any other pay_status value takes the finish
                    // branch.
                    if(responseBody.getString("pay_status").equals("0")){
                        finishPayment(activity, order_id, (String) mData.get("payment"));
                    } else {
                        // The success toast is shown only when the caller is the release payment
                        // screen. Other callers finish silently.
                        if(activity instanceof ReleasePayActivity) {
                            ToastUtil.show(activity,"发布成功！");
                        }
                        activity.finish();
                    }
                } else {
                    ToastUtil.show(activity, responseBody.getString("info"));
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
     * This follows the same request and response flow as makeOrder, except for what happens after
     * payment and on the no-payment path.
     */
    public static void bringOrder(final Activity activity, final HashMap<String, Object> mData){
        RequestModel requestModel = new RequestModel(mData);
        requestModel.setCtl("morder");
        requestModel.setAct("bring_order");
        HashMap<String, String> params = new HashMap<>();
        params.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));
        MyOkHttp.getInstance().post(requestModel.composeUrl(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseBody) {
                if (responseBody.getString("status").equals("1")) {
                    String order_id = responseBody.getString("order_id");
                    if(responseBody.getString("pay_status").equals("0")){
                        // The "bring_order" flag is written only on this path that goes on to
                        // payment, never on the no-payment path.
                        SharedPrefsUtil.putBoolean(activity, "bring_order", true);
                        finishPayment(activity, order_id, (String) mData.get("payment"));
                    } else {
                        activity.finish();
                        // The target screen is named by its class name string, and the interceptor
                        // receives an empty Bundle.
                        LoginInterceptor.intercept(activity, "com.lorlano.mine.activity.MyTransactActivity", new Bundle());
                    }
                } else {
                    ToastUtil.show(activity, responseBody.getString("info"));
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
     * Posts only the order id; payType is used just to choose a payment helper once the server
     * replies.
     */
    public static void finishPayment(final Activity activity, String id, final String payType) {
        HashMap<String, Object> mData = new HashMap<>();
        mData.put("id", id);
        RequestModel requestModel = new RequestModel(mData);
        requestModel.setCtl("payment");
        requestModel.setAct("done");
        HashMap<String, String> params = new HashMap<>();
        params.put("requestData",
                RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));
        MyOkHttp.getInstance().post(requestModel.composeUrl(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseBody) {
                if (responseBody.getString("status").equals("1")) {
                    // A payType other than "20" or "21" reaches no branch, so no payment screen
                    // starts even though the call succeeded.
                    if (payType.equals("20")) {
                        //微信支付
                        WechatPayHelper pay = new WechatPayHelper(activity, responseBody.toString());
                        pay.pay();
                    } else if(payType.equals("21")){
                        PayHelper payHelper = new PayHelper(activity);
                        try {
                            payHelper.pay(responseBody.toString());
                        } catch (UnsupportedEncodingException e) {
                            // An encoding failure is only printed; the user sees no message.
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.show(activity, responseBody.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.log(statusCode + "");
                ToastUtil.show(activity, errorMsg);
            }
        });
    }

}
