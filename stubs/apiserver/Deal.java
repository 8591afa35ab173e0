/*
 * Part of the stand-in API server: a notice's detail page (deal/index) and its shares (deal/share_done).
 * The detail is the notice as a list item plus its owner (supplier_*), its photos' URLs (images), a page to share
 * (share_url, served under /files/) and up to four other open notices of its category (recommend_data).
 * A share is kept in the table "shares" {deal_id, user_id, create_time} and counted in the notice's share_count.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public class Deal {

    public static JSONObject index(Call call) {
        JSONObject notice = Issued.notice(call, call.str("data_id"));
        if (notice == null) return call.fail("信息不存在");
        JSONObject answer = Goods.item(call, notice);
        JSONObject owner = Goods.owner(call, notice);
        answer.put("images", answer.get("goods_img"));
        answer.put("supplier_id", notice.getString("user_id"));
        answer.put("supplier_name", owner.getString("user_name"));
        answer.put("supplier_headimg", owner.getString("headimg"));
        answer.put("supplier_phone", owner.getString("mobile"));
        answer.put("supplier_isvip", answer.getString("user_isvip"));
        answer.put("share_url", sharePage(call, notice));
        JSONObject sameCategory = new JSONObject();
        sameCategory.put("cate_id", notice.getString("cate_id"));
        JSONArray recommend = new JSONArray();
        for (JSONObject other : Goods.sorted(call, Goods.matching(call, sameCategory), "newest")) {
            if (other != notice && "0".equals(other.getString("order_status")) && recommend.size() < 4) {
                recommend.add(Goods.item(call, other));
            }
        }
        answer.put("recommend_data", recommend);
        answer.putAll(call.ok(""));
        return answer;
    }

    public static JSONObject share_done(Call call) {
        JSONObject notice = Issued.notice(call, call.str("deal_id"));
        if (notice == null) return call.fail("信息不存在");
        JSONObject share = new JSONObject();
        share.put("deal_id", notice.getString("id"));
        share.put("user_id", call.user() == null ? "" : call.user().getString("id"));
        share.put("create_time", UcMoney.now());
        call.store.table("shares").add(share);
        notice.put("share_count", notice.getIntValue("share_count") + 1);
        return call.ok("分享成功");
    }

    /** Writes the notice's page as it stands now and returns its URL. */
    private static String sharePage(Call call, JSONObject notice) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append("0".equals(notice.getString("buy_type")) ? "寻物启事" : "招领启事").append("</title></head><body><p>")
                .append(escape(notice.getString("name"))).append("</p><p>").append(escape(notice.getString("address")))
                .append("</p><p>￥").append(notice.getDoubleValue("return_money")).append("</p>");
        JSONArray images = notice.getJSONArray("images");
        if (images != null) {
            for (Object image : images) html.append("<img src=\"").append(((JSONObject) image).getString("image")).append("\">");
        }
        String name = "notice_" + notice.getString("id") + ".html";
        call.store.files.put(name, html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        return call.store.filesUrl + name;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
