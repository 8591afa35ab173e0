/*
 * Part of the stand-in API server: paying an order through a payment service (payment). done gives the app
 * what the service's SDK needs: for Alipay (21) the order (out_trade_no, subject, total_amount, notify_url),
 * for WeChat (20) a signed payment request. Alipay's notice of a payment comes to notify, which marks the order
 * paid. No money moves before such a notice.
 */
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Payment {

    static final String WECHAT_APP_ID = "wx5f1e0a2b3c4d5e6f";
    static final String WECHAT_PARTNER_ID = "1900000109";

    public static JSONObject done(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        JSONObject order = Morder.find(call, call.str("id"));
        if (order == null || !order.getString("user_id").equals(user.getString("id"))) return call.fail("订单不存在");
        if (!"0".equals(order.getString("pay_status"))) return call.fail("订单已支付");
        JSONObject answer = call.ok("");
        if ("20".equals(order.getString("payment"))) {
            answer.put("appid", WECHAT_APP_ID);
            answer.put("partnerid", WECHAT_PARTNER_ID);
            answer.put("prepayid", "wx" + order.getString("id"));
            answer.put("package", "Sign=WXPay");
            answer.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            answer.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.put("sign", md5("appid=" + WECHAT_APP_ID + "&noncestr=" + answer.getString("noncestr")
                    + "&package=Sign=WXPay&partnerid=" + WECHAT_PARTNER_ID + "&prepayid=" + answer.getString("prepayid")
                    + "&timestamp=" + answer.getString("timestamp")));
        } else {
            answer.put("out_trade_no", order.getString("id"));
            answer.put("subject", "2".equals(order.getString("type")) ? "余额充值" : "订单" + order.getString("id"));
            answer.put("total_amount", order.getString("pay_price"));
            // This server's own address: the files are served beside the API.
            answer.put("notify_url", call.store.filesUrl.replace("/files/", "/api") + "?ctl=payment&act=notify");
        }
        return answer;
    }

    /** Alipay's notice (a plain form: out_trade_no, total_amount, trade_status) that an order was paid. */
    public static JSONObject notify(Call call) {
        JSONObject order = Morder.find(call, call.str("out_trade_no"));
        if (order == null) return call.fail("订单不存在");
        if (!call.str("trade_status").equals("TRADE_SUCCESS")) return call.fail("未支付");
        BigDecimal paid = UcMoney.amount(call.str("total_amount"));
        if (paid == null || paid.compareTo(order.getBigDecimal("pay_price")) != 0) return call.fail("金额不符");
        if ("0".equals(order.getString("pay_status"))) Morder.paid(call, order);
        return call.ok("success");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
