/*
 * Part of the stand-in API server: orders (morder). An order is a record of the table "orders": id, order_sn, user_id
 * (who pays), type, payment ("1" balance, "20" WeChat, "21" Alipay), pay_price (yuan), pay_status ("0" unpaid,
 * "1" paid), create_time. Type "0"/"1" pays what is due for a notice just posted (deal_id; see due), "2" is a wallet
 * recharge, "3" an exchange on a notice: deal_id, owner_id (gets the item back), finder_id (gives it back), money
 * held until the notice's poster confirms (uc_order/confirm: it goes to the finder) or closes it (back to the owner),
 * order_status "1" in trade, "2" finished, "0" closed, dp_status "0"/"1" evaluated. A balance payment is taken at
 * once (refused when short); an unpaid order is paid through payment/done and the payment service (Payment).
 */
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

public class Morder {

    /** A recharge ({type 2, pay_price, payment}) or paying for a notice just posted ({deal_id, type, payment}). */
    public static JSONObject make_order(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        if ("2".equals(call.str("type"))) {
            BigDecimal price = UcMoney.amount(call.str("pay_price"));
            if (price == null || price.signum() <= 0) return call.fail("请输入充值金额");
            if (!call.str("payment").equals("20") && !call.str("payment").equals("21")) return call.fail("请选择充值方式");
            return pay(call, order(call, "2", user, price), user);
        }
        JSONObject notice = Issued.notice(call, call.str("deal_id"));
        if (notice == null || !notice.getString("user_id").equals(user.getString("id"))) return call.fail("没有这条发布");
        JSONObject order = order(call, notice.getString("buy_type"), user, "0".equals(notice.getString("pay_status")) ? due(notice) : BigDecimal.ZERO);
        order.put("deal_id", notice.getString("id"));
        return pay(call, order, user);
    }

    /** Claims a found notice ({deal_id, payment}): pays what its finder asks, then the exchange is open. */
    public static JSONObject bring_order(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        JSONObject notice = Issued.notice(call, call.str("deal_id"));
        if (notice == null || !"1".equals(notice.getString("buy_type")) || !"0".equals(notice.getString("order_status"))) {
            return call.fail("该物品已不能认领");
        }
        if (notice.getString("user_id").equals(user.getString("id"))) return call.fail("不能认领自己发布的物品");
        return pay(call, trade(call, notice, user, user.getString("id"), notice.getString("user_id"), amount(notice, "return_money")), user);
    }

    /**
     * An exchange on the notice, paid by payer (price 0 when nothing is asked); it opens when paid (see paid).
     * A found item handed back on a lost notice: pay(call, trade(call, notice, finder, notice's user_id, finder's id, 0), finder).
     */
    static JSONObject trade(Call call, JSONObject notice, JSONObject payer, String ownerId, String finderId, BigDecimal price) {
        JSONObject order = order(call, "3", payer, price);
        order.put("deal_id", notice.getString("id"));
        order.put("owner_id", ownerId);
        order.put("finder_id", finderId);
        return order;
    }

    /** What posting the notice costs: the reward of a lost notice and the red packet. */
    static BigDecimal due(JSONObject notice) {
        BigDecimal reward = "0".equals(notice.getString("buy_type")) ? amount(notice, "return_money") : BigDecimal.ZERO;
        return reward.add(amount(notice, "ecv_money"));
    }

    /** Stores the order; a balance payment is taken at once (or refused), a free order is paid. Answers order_id, pay_status. */
    static JSONObject pay(Call call, JSONObject order, JSONObject user) {
        BigDecimal price = order.getBigDecimal("pay_price");
        boolean balance = "1".equals(order.getString("payment"));
        if (balance && price.signum() > 0) {
            if (UcMoney.balance(user).compareTo(price) < 0) return call.fail("余额不足");
            UcMoney.change(call, user, price.negate(), "3".equals(order.getString("type")) ? "认领物品" : "发布启事");
        }
        call.store.table("orders").add(order);
        if (balance || price.signum() == 0) paid(call, order);
        JSONObject answer = call.ok("");
        answer.put("order_id", order.getString("id"));
        answer.put("pay_status", order.getString("pay_status"));
        return answer;
    }

    private static JSONObject order(Call call, String type, JSONObject user, BigDecimal price) {
        JSONObject order = new JSONObject();
        order.put("id", call.store.nextId());
        order.put("order_sn", "DD" + System.currentTimeMillis() + order.getString("id"));
        order.put("user_id", user.getString("id"));
        order.put("type", type);
        order.put("payment", call.str("payment"));
        order.put("pay_price", price.toPlainString());
        order.put("pay_status", "0");
        order.put("create_time", UcMoney.now());
        return order;
    }

    static JSONObject find(Call call, String id) {
        return call.store.find("orders", id);
    }

    /**
     * Marks the order paid and does what its payment was for: the balance grows, the notice goes live (a lost
     * notice's reward held for its finder), or the exchange opens, holding what was paid and the notice's reward.
     */
    static void paid(Call call, JSONObject order) {
        order.put("pay_status", "1");
        JSONObject notice = Issued.notice(call, order.getString("deal_id"));
        if ("2".equals(order.getString("type"))) {
            UcMoney.change(call, call.store.users.get(order.getString("user_id")), order.getBigDecimal("pay_price"),
                    "20".equals(order.getString("payment")) ? "微信充值" : "支付宝充值");
        } else if ("3".equals(order.getString("type")) && notice != null) {
            order.put("money", amount(order, "pay_price").add(amount(notice, "escrow")));
            notice.put("escrow", BigDecimal.ZERO);
            order.put("order_status", "1");
            order.put("dp_status", "0");
            notice.put("order_status", "1");
            notice.put("order_id", order.getString("id"));
        } else if (notice != null && "0".equals(notice.getString("pay_status"))) {
            notice.put("pay_status", "1");
            if ("0".equals(notice.getString("buy_type"))) notice.put("escrow", amount(notice, "return_money"));
        }
    }

    /** Adds the amount to the user's balance (UcMoney.change) unless it is nothing. */
    static void give(Call call, JSONObject user, BigDecimal amount, String content) {
        if (user != null && amount.signum() != 0) UcMoney.change(call, user, amount, content);
    }

    /** The record's field in yuan, 0 when absent or no number. */
    static BigDecimal amount(JSONObject record, String key) {
        BigDecimal amount = UcMoney.amount(String.valueOf(record.get(key)));
        return amount == null ? BigDecimal.ZERO.setScale(2) : amount;
    }
}
