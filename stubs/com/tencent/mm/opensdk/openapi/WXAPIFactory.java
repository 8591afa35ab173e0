/*
 * Stand-in for the WeChat open SDK (not served by any registry). A payment request (PayReq) is answered
 * unpaid, always, as a payer who backs out of WeChat's cashier (errCode ERR_USER_CANCEL). The answer comes on the
 * main thread to the handler given handleIntent.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registeredAppId;
            private IWXAPIEventHandler handler;

            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return appId != null && !appId.isEmpty();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq) || registeredAppId == null) {
                    return false;
                }
                final PayResp resp = new PayResp();
                resp.prepayId = ((PayReq) req).prepayId;
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.errStr = "支付未完成";
                final IWXAPIEventHandler answerTo = handler;
                if (answerTo != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            answerTo.onResp(resp);
                        }
                    });
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
                handler = eventHandler;
                return true;
            }
        };
    }
}
