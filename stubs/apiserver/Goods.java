/*
 * Part of the stand-in API server: the notice lists (goods/query). Notices live in the table "notices", one record
 * each: id, user_id, buy_type ("0" lost, "1" found), cate_id, name (the text), address, province/city/county (region
 * codes), latitude/longitude, begin_time, create_time ("yyyy-MM-dd HH:mm"), return_money (number),
 * images [{id, image}], order_status ("0" open, "1" in trade, "2" finished). A list item is the record plus the
 * owner's name, avatar and mark (user "isvip" "1": a real-name certified owner) and is_hot (a large reward).
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Goods {

    /**
     * Filters by every field given (keyword in the text, cate_id, issued_type, province/city/county/city_id, address,
     * filter_type 1 certified owner + 2 large reward) and sorts by order_type: large (reward), newest, nearby
     * (distance from the request's latitude/longitude).
     */
    public static JSONObject query(Call call) {
        JSONObject answer = call.ok("");
        page(call, answer, sorted(call, matching(call, call.data), call.str("order_type")));
        return answer;
    }

    static List<JSONObject> matching(Call call, JSONObject filter) {
        String keyword = text(filter, "keyword");
        int filterType = filter.getIntValue("filter_type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject notice : call.store.table("notices")) {
            if ("0".equals(notice.getString("pay_status"))) continue;   // not yet paid for (Issued)
            if (!keyword.isEmpty() && !text(notice, "name").contains(keyword)) continue;
            if (!same(filter, "cate_id", notice, "cate_id") || !same(filter, "issued_type", notice, "buy_type")) continue;
            if (!same(filter, "province", notice, "province") || !same(filter, "city", notice, "city")
                    || !same(filter, "city_id", notice, "city") || !same(filter, "county", notice, "county")) continue;
            if (!text(notice, "address").contains(text(filter, "address"))) continue;
            if ((filterType & 1) != 0 && !"1".equals(owner(call, notice).getString("isvip"))) continue;
            if ((filterType & 2) != 0 && !large(call, notice)) continue;
            found.add(notice);
        }
        return found;
    }

    static List<JSONObject> sorted(Call call, List<JSONObject> notices, String orderType) {
        Comparator<JSONObject> newest = Comparator.comparing((JSONObject n) -> text(n, "create_time"))
                .thenComparing(n -> Integer.parseInt(n.getString("id"))).reversed();
        if ("large".equals(orderType)) {
            notices.sort(Comparator.comparing((JSONObject n) -> -n.getDoubleValue("return_money")).thenComparing(newest));
        } else if ("nearby".equals(orderType) && !call.str("latitude").isEmpty() && !call.str("longitude").isEmpty()) {
            double lat = call.data.getDoubleValue("latitude");
            double lng = call.data.getDoubleValue("longitude");
            notices.sort(Comparator.comparing((JSONObject n) -> distance(lat, lng, n)).thenComparing(newest));
        } else {
            notices.sort(newest);
        }
        return notices;
    }

    /** Puts the asked page's items (notices_list) and page {page, page_total} into the answer. */
    static void page(Call call, JSONObject answer, List<JSONObject> notices) {
        JSONArray items = new JSONArray();
        for (JSONObject notice : call.page(notices, answer)) {
            items.add(item(call, notice));
        }
        answer.put("notices_list", items);
    }

    /** The notice as a list item. */
    static JSONObject item(Call call, JSONObject notice) {
        JSONObject item = (JSONObject) notice.clone();
        JSONObject owner = owner(call, notice);
        item.put("goods_id", notice.getString("id"));
        item.put("goods_name", notice.getString("name"));
        JSONArray urls = new JSONArray();
        JSONArray images = notice.getJSONArray("images");
        if (images != null) {
            for (Object image : images) urls.add(((JSONObject) image).getString("image"));
        }
        item.put("goods_img", urls);
        item.put("icon", urls.isEmpty() ? "" : urls.get(0));
        item.put("user_name", owner.getString("user_name"));
        item.put("user_headimg", owner.getString("headimg"));
        item.put("user_isvip", "1".equals(owner.getString("isvip")) ? "1" : "0");
        item.put("is_hot", large(call, notice) ? "1" : "0");
        item.put("xpoint", notice.getString("longitude"));
        item.put("ypoint", notice.getString("latitude"));
        return item;
    }

    static JSONObject owner(Call call, JSONObject notice) {
        JSONObject owner = call.store.users.get(notice.getString("user_id"));
        return owner == null ? new JSONObject() : owner;
    }

    /** A reward at or above the seed's large_reward line. */
    static boolean large(Call call, JSONObject notice) {
        return notice.getDoubleValue("return_money") >= call.store.seed.getDoubleValue("large_reward");
    }

    /** Kilometres from the point to the notice (great circle); notices without a position come last. */
    static double distance(double lat, double lng, JSONObject notice) {
        if (text(notice, "latitude").isEmpty() || text(notice, "longitude").isEmpty()) return Double.MAX_VALUE;
        double lat2 = notice.getDoubleValue("latitude");
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(notice.getDoubleValue("longitude") - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A filter field given (non-empty) must equal the notice's field. */
    private static boolean same(JSONObject filter, String key, JSONObject notice, String field) {
        String wanted = text(filter, key);
        return wanted.isEmpty() || wanted.equals(text(notice, field));
    }

    private static String text(JSONObject object, String key) {
        String value = object.getString(key);
        return value == null ? "" : value.trim();
    }
}
