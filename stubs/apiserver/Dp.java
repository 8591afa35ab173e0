/*
 * Part of the stand-in API server: comments (dp). A party to a finished exchange (UcOrder) comments once on the
 * other party: a record of the table "comments" {id, type "order", data_id (the order), user_id (the author),
 * to_user_id, point (1 good, 0 bad), content, images (the pictures named by dp_imgs, see Mfile), create_time}.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Dp {

    public static JSONObject add_dp(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        if (!"order".equals(call.str("type"))) return call.fail("评价类型不正确");
        JSONObject order = Morder.find(call, call.str("data_id"));
        if (order == null) return call.fail("该交易不存在");
        String author = user.getString("id");
        String other = author.equals(order.getString("owner_id")) ? order.getString("finder_id")
                : author.equals(order.getString("finder_id")) ? order.getString("owner_id") : null;
        if (other == null) return call.fail("只能评价自己的交易");
        if (!"2".equals(order.getString("order_status"))) return call.fail("交易完成后才能评价");
        if (evaluated(call, order, author)) return call.fail("已经评价过了");
        JSONObject comment = new JSONObject();
        comment.put("id", call.store.nextId());
        comment.put("type", "order");
        comment.put("data_id", order.getString("id"));
        comment.put("user_id", author);
        comment.put("to_user_id", other);
        comment.put("point", "1".equals(call.str("point")) ? 1 : 0);
        comment.put("content", call.str("content"));
        comment.put("images", Mfile.pictures(call, call.str("dp_imgs")));
        comment.put("create_time", UcMoney.now());
        call.store.table("comments").add(comment);
        return call.ok("评价成功");
    }

    /** The comments the user received, newest first, ten to a page (item, page {page, page_total}). */
    public static JSONObject get_dp(Call call) {
        List<JSONObject> received = new ArrayList<>();
        for (JSONObject comment : call.store.table("comments")) {
            if (comment.getString("type").equals(call.str("type")) && comment.getString("to_user_id").equals(call.str("user_id"))) {
                received.add(0, comment);
            }
        }
        JSONObject answer = call.ok("");
        JSONArray items = new JSONArray();
        for (JSONObject comment : call.page(received, answer)) {
            JSONObject item = (JSONObject) comment.clone();
            JSONObject author = call.store.users.get(item.getString("user_id"));
            item.put("user_name", author == null ? "" : author.getString("user_name"));
            item.put("user_headimg", author == null ? "" : author.getString("headimg"));
            items.add(item);
        }
        answer.put("item", items);
        return answer;
    }

    static boolean evaluated(Call call, JSONObject order, String author) {
        for (JSONObject comment : call.store.table("comments")) {
            if (comment.getString("data_id").equals(order.getString("id")) && comment.getString("user_id").equals(author)) return true;
        }
        return false;
    }
}
