/*
 * Turns the server's order JSON into a WeChat PayReq, hands it to the WeChat app and reports the
 * result. A successful response posts "wechat_pay_success" on the default EventBus, and any other
 * response shows WeChat's error text. pay is called after construction: it registers the app id
 * before sending, and a refused send shows a toast at once.
 */
package com.lorlano.wxapi;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.loginmodel.util.EventMessage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.utilmodule.ToastUtil;
import com.ypy.eventbus.EventBus;

/**
 * Pays an order with WeChat. The server's answer to payment/done carries WeChat's signed payment request
 * (appid, partnerid, prepayid, package, noncestr, timestamp, sign). When WeChat answers paid
 * "wechat_pay_success" goes on the bus; otherwise the screen says why.
 */
public class WechatPayHelper implements IWXAPIEventHandler {

    private final Activity activity;
    private final JSONObject order;

    public WechatPayHelper(Activity activity, String json) {
        this.activity = activity;
        // The JSON is parsed once here; pay reads its keys by name, and a missing key leaves that
        // PayReq field null.
        this.order = JSON.parseObject(json);
    }

    public void pay() {
        PayReq req = new PayReq();
        req.appId = order.getString("appid");
        req.partnerId = order.getString("partnerid");
        req.prepayId = order.getString("prepayid");
        req.packageValue = order.getString("package");
        req.nonceStr = order.getString("noncestr");
        req.timeStamp = order.getString("timestamp");
        req.sign = order.getString("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        // This helper is passed as the handler for any WeChat response the activity's intent
        // carries.
        api.handleIntent(activity.getIntent(), this);
        if (!api.sendReq(req)) {
            ToastUtil.show(activity, "无法调起微信支付");
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as paid; a cancel or a failure shows resp.errStr instead.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventMessage("wechat_pay_success"));
        } else {
            ToastUtil.show(activity, resp.errStr);
        }
    }
}
