/*
 * Part of the stand-in API server: the exchanges (orders of type "3", see Morder): the lists of the signed-in user's
 * (index), and their notice's poster ending one. A listed exchange's dp_status tells whether the viewer has
 * evaluated it (comments, see Dp).
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UcOrder {

    /** The exchanges where the user gets the item back (type 0) or gives it back (type 1), newest first, with their notices. */
    public static JSONObject index(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        String party = "1".equals(call.str("type")) ? "finder_id" : "owner_id";
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : call.store.table("orders")) {
            if ("3".equals(order.getString("type")) && order.containsKey("order_status") && user.getString("id").equals(order.getString(party))
                    && Issued.notice(call, order.getString("deal_id")) != null) orders.add(order);
        }
        JSONObject answer = call.ok("");
        JSONArray items = new JSONArray();
        for (JSONObject order : call.page(Goods.sorted(call, orders, "newest"), answer)) {
            JSONObject item = new JSONObject();
            for (String key : new String[]{"id", "order_sn", "order_status", "create_time"}) item.put(key, order.getString(key));
            item.put("dp_status", Dp.evaluated(call, order, user.getString("id")) ? "1" : "0");
            item.put("goods_info", Goods.item(call, Issued.notice(call, order.getString("deal_id"))));
            items.add(item);
        }
        answer.put("item", items);
        return answer;
    }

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
