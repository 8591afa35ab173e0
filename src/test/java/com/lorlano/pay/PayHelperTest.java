package com.lorlano.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.base.loginmodel.util.EventMessage;
import com.lorlano.ServerTest;
import com.lorlano.wallet.activity.AddAccountActivity;
import com.lorlano.wxapi.WechatPayHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ypy.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The pay helpers report a payment on the bus only when the payment service says paid. */
public class PayHelperTest extends ServerTest {

    private final List<String> events = new ArrayList<>();

    public void onEventMainThread(EventMessage event) {
        events.add(event.getType());
    }

    @After
    public void unpaid() {
        PayTask.testPaid = false;
        WXAPIFactory.testPaid = false;
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void alipayAndWechatPostOnlyWhenPaid() throws Exception {
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        String alipay = "{\"out_trade_no\":\"7\",\"subject\":\"充值\",\"total_amount\":\"10.00\",\"notify_url\":\"" + server.url() + "\"}";
        String wechat = "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pre7\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";

        new PayHelper(activity).pay(alipay);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        new WechatPayHelper(activity, wechat).pay();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(events.isEmpty());

        PayTask.testPaid = true;
        WXAPIFactory.testPaid = true;
        new PayHelper(activity).pay(alipay);
        waitFor(() -> events.size() == 1);
        new WechatPayHelper(activity, wechat).pay();
        waitFor(() -> events.size() == 2);
        assertEquals("[alipay_success, wechat_pay_success]", events.toString());
    }
}
