/*
 * Both shadows read paid: Alipay on every payV2 call, WeChat only when createWXAPI runs, so an API
 * made before paid is set keeps answering as unpaid. With paid set, Alipay posts the success
 * notice and waits for the server's answer before returning, so the server has the notice before
 * the app reads 9000. WeChat's handler is wrapped so that every response it handles becomes a
 * success.
 */
package com.lorlano;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The payer who pays, for tests alone: shadows of the Alipay and WeChat pay stand-ins, declared in a test's
 * {@code @Config(shadows = …)}. Until a test sets {@link #paid} they hand on to the stand-ins, which answer unpaid.
 */
public class Payer {

    /**
     * Static and shared by both shadows; it keeps its value until a test sets it back.
     */
    public static boolean paid;

    /** Alipay paid: its notice (out_trade_no, total_amount, trade_status=TRADE_SUCCESS) goes to the order's notify_url, then 9000. */
    @Implements(value = PayTask.class, isInAndroidSdk = false)
    public static class Alipay {

        @RealObject
        private PayTask real;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            // The reflector calls PayTask's own payV2, bypassing this shadow.
            if (!paid) return reflector(AlipayStandIn.class, real).payV2(orderInfo, showPayLoading);
            Map<String, String> order = new HashMap<>(); // values URL-encoded, as in the order string
            for (String pair : orderInfo.split("&")) order.put(pair.split("=", 2)[0], pair.split("=", 2)[1]);
            // The values, still encoded, go straight into the form body, which is sent as
            // URL-encoded form data.
            String form = "out_trade_no=" + order.get("out_trade_no") + "&total_amount=" + order.get("total_amount")
                    + "&trade_status=TRADE_SUCCESS";
            try {
                HttpURLConnection notice = (HttpURLConnection) new URL(URLDecoder.decode(order.get("notify_url"), StandardCharsets.UTF_8)).openConnection();
                notice.setDoOutput(true);
                notice.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = notice.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
                // Reading the status sends the request and blocks until the server answers; the
                // code itself is ignored.
                notice.getResponseCode();
            } catch (IOException e) {
                // payV2 declares no checked exception, so a failed notice surfaces in the test as
                // UncheckedIOException.
                throw new UncheckedIOException(e);
            }
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            // The result echoes the order string.
            result.put("result", orderInfo);
            return result;
        }
    }

    @ForType(PayTask.class)
    interface AlipayStandIn {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean showPayLoading);
    }

    /** WeChat paid: the stand-in's answer to a payment request comes as ERR_OK. */
    @Implements(value = WXAPIFactory.class, isInAndroidSdk = false)
    public static class Wechat {

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // Always built by the unshadowed factory first; paid only decides whether the result
            // is wrapped.
            IWXAPI api = reflector(WechatStandIn.class).createWXAPI(context, appId);
            return !paid ? api : new IWXAPI() {
                // Registration and requests pass through unchanged.
                public boolean registerApp(String id) {
                    return api.registerApp(id);
                }

                public boolean sendReq(BaseReq req) {
                    return api.sendReq(req);
                }

                public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                    return api.handleIntent(intent, new IWXAPIEventHandler() {
                        public void onReq(BaseReq req) {
                            handler.onReq(req);
                        }

                        public void onResp(BaseResp resp) {
                            // Every response handled here becomes a success with no error text,
                            // whatever code it came with.
                            resp.errCode = BaseResp.ErrCode.ERR_OK;
                            resp.errStr = null;
                            handler.onResp(resp);
                        }
                    });
                }
            };
        }
    }

    @ForType(WXAPIFactory.class)
    interface WechatStandIn {
        @Static
        @Direct
        IWXAPI createWXAPI(Context context, String appId);
    }
}
