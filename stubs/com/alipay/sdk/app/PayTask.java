/*
 * Stand-in for the Alipay app-payment SDK (not served by any registry). payV2 takes the order string and
 * answers unpaid, always, as a payer who leaves the cashier: resultStatus 6001. Call it off the main thread,
 * as the SDK asks.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        return result;
    }
}
