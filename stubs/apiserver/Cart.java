/*
 * Part of the stand-in API server: what a notice costs the one who asks (cart/check {deal_id}). Its poster pays
 * what is still due for posting it (Morder.due: reward of a lost notice and red packet); anyone else pays what the
 * finder of a found notice asks (return_money). show_payment 1 when there is something to pay.
 * cart/give_check {deal_id}: the signed-in finder hands back the item of an open lost notice; the exchange opens.
 */
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

public class Cart {

    public static JSONObject check(Call call) {
        JSONObject notice = Issued.notice(call, call.str("deal_id"));
        if (notice == null) return call.fail("没有这条发布");
        JSONObject user = call.user();
        boolean poster = user != null && user.getString("id").equals(notice.getString("user_id"));
        boolean unpaid = "0".equals(notice.getString("pay_status"));
        BigDecimal ecv = poster && unpaid ? Morder.amount(notice, "ecv_money") : BigDecimal.ZERO;
        BigDecimal total = poster ? (unpaid ? Morder.due(notice) : BigDecimal.ZERO)
                : "1".equals(notice.getString("buy_type")) ? Morder.amount(notice, "return_money") : BigDecimal.ZERO;
        JSONObject goods = Goods.item(call, notice);
        goods.put("deal_id", notice.getString("id"));
        goods.put("total_price", total.subtract(ecv));
        goods.put("ecv_money", ecv);
        JSONObject totalData = new JSONObject();
        totalData.put("total_price", total);
        JSONObject answer = call.ok("");
        answer.put("show_payment", total.signum() > 0 ? 1 : 0);
        answer.put("goods_info", goods);
        answer.put("total_data", totalData);
        return answer;
    }

    public static JSONObject give_check(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        JSONObject notice = Issued.notice(call, call.str("deal_id"));
        if (notice == null || !"0".equals(notice.getString("buy_type")) || !"0".equals(notice.getString("order_status"))) {
            return call.fail("该物品已不能归还");
        }
        if (notice.getString("user_id").equals(user.getString("id"))) return call.fail("不能归还自己发布的物品");
        return Morder.pay(call, Morder.trade(call, notice, user, notice.getString("user_id"), user.getString("id"), BigDecimal.ZERO), user);
    }
}
