/*
 * Stand-in for the Alipay app-payment SDK (not served by any registry). payV2 takes the order string
 * (key=value pairs joined by &, values URL-encoded) and answers unpaid, as a payer who leaves the cashier:
 * resultStatus 6001. Only test code sets testPaid; then the order is paid: Alipay's notice goes to the order's
 * notify_url (a form POST of out_trade_no, total_amount, trade_status=TRADE_SUCCESS) and the answer is 9000.
 * Call it off the main thread, as the SDK asks.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Set only by tests: the payer pays. */
    public static volatile boolean testPaid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Map<String, String> result = new HashMap<>();
        if (!testPaid) {
            result.put("resultStatus", "6001");
            result.put("memo", "支付未完成");
        } else if (order.get("notify_url") != null && !notifyPaid(order)) {
            result.put("resultStatus", "6002");
            result.put("memo", "网络连接出错");
        } else {
            result.put("resultStatus", "9000");
            result.put("memo", "支付成功");
            result.put("result", orderInfo);
        }
        return result;
    }

    private static boolean notifyPaid(Map<String, String> order) {
        try {
            String form = "out_trade_no=" + encode(order.get("out_trade_no")) + "&total_amount="
                    + encode(order.get("total_amount")) + "&trade_status=TRADE_SUCCESS";
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    private static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
