package com.lorlano.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.base.loginmodel.util.EventMessage;
import com.utilmodule.ToastUtil;
import com.ypy.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Pays an order with Alipay. The server's answer to payment/done gives the order (out_trade_no, subject,
 * total_amount, notify_url); Alipay gets it as an order string, off the main thread. When Alipay says paid
 * (resultStatus 9000) "alipay_success" goes on the bus; otherwise the screen says why.
 */
public class PayHelper {

    private static final String[] ORDER_KEYS = {"out_trade_no", "subject", "total_amount", "notify_url"};

    private final Activity activity;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(String json) throws UnsupportedEncodingException {
        JSONObject order = JSON.parseObject(json);
        StringBuilder orderInfo = new StringBuilder();
        for (String key : ORDER_KEYS) {
            if (order.getString(key) != null) {
                orderInfo.append(orderInfo.length() > 0 ? "&" : "").append(key).append('=')
                        .append(URLEncoder.encode(order.getString(key), "UTF-8"));
            }
        }
        final String payInfo = orderInfo.toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(result.get("resultStatus"))) {
                            EventBus.getDefault().post(new EventMessage("alipay_success"));
                        } else {
                            ToastUtil.show(activity, result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }
}
