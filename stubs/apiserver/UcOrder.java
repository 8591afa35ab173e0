/* Part of the stand-in API server: the exchanges (orders of type "3", see Morder) as their notice's poster ends them. */
package apiserver;

import com.alibaba.fastjson.JSONObject;

public class UcOrder {

    /** The poster confirms the exchange ({order_id}): the money held goes to the finder; notice and order finished. */
    public static JSONObject confirm(Call call) {
        return end(call, Morder.find(call, call.str("order_id")), "2");
    }

    /** The poster closes the exchange ({id}): the money held goes back to the owner; the notice is finished, the order closed. */
    public static JSONObject cancel(Call call) {
        return end(call, Morder.find(call, call.str("id")), "0");
    }

    private static JSONObject end(Call call, JSONObject order, String status) {
        JSONObject user = call.user();
        JSONObject notice = order == null ? null : Issued.notice(call, order.getString("deal_id"));
        if (user == null || notice == null || !user.getString("id").equals(notice.getString("user_id"))) return call.fail("没有这个交易");
        if (!"1".equals(order.getString("order_status"))) return call.fail("交易已结束");
        boolean confirmed = "2".equals(status);
        Morder.give(call, call.store.users.get(order.getString(confirmed ? "finder_id" : "owner_id")),
                Morder.amount(order, "money"), confirmed ? "归还物品收到酬金" : "交易关闭退回");
        order.put("order_status", status);
        notice.put("order_status", "2");
        return call.ok(confirmed ? "交易已确认" : "交易已关闭");
    }
}
