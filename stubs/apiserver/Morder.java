/*
 * Part of the stand-in API server: orders (morder). An order is a record of the table "orders": id, user_id,
 * type ("2" a wallet recharge), payment ("20" WeChat, "21" Alipay), pay_price (yuan), pay_status ("0" unpaid,
 * "1" paid), create_time. An unpaid order is paid through payment/done and the payment service (Payment).
 */
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

public class Morder {

    public static JSONObject make_order(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        if (!"2".equals(call.str("type"))) return call.fail("不支持的订单类型");
        BigDecimal price = UcMoney.amount(call.str("pay_price"));
        if (price == null || price.signum() <= 0) return call.fail("请输入充值金额");
        if (!call.str("payment").equals("20") && !call.str("payment").equals("21")) return call.fail("请选择充值方式");
        JSONObject order = new JSONObject();
        order.put("id", call.store.nextId());
        order.put("user_id", user.getString("id"));
        order.put("type", "2");
        order.put("payment", call.str("payment"));
        order.put("pay_price", price.toPlainString());
        order.put("pay_status", "0");
        order.put("create_time", UcMoney.now());
        call.store.table("orders").add(order);
        JSONObject answer = call.ok("");
        answer.put("order_id", order.getString("id"));
        answer.put("pay_status", order.getString("pay_status"));
        return answer;
    }

    static JSONObject find(Call call, String id) {
        for (JSONObject order : call.store.table("orders")) {
            if (order.getString("id").equals(id)) return order;
        }
        return null;
    }

    /** Marks the order paid and does what its payment was for. */
    static void paid(Call call, JSONObject order) {
        order.put("pay_status", "1");
        if ("2".equals(order.getString("type"))) {
            UcMoney.change(call, call.store.users.get(order.getString("user_id")), order.getBigDecimal("pay_price"),
                    "20".equals(order.getString("payment")) ? "微信充值" : "支付宝充值");
        }
    }
}
