/*
 * Part of the stand-in API server: posting a notice (issued/do_issued), editing and deleting one. A new notice goes
 * into the table "notices" (fields as Goods describes, region codes with their names province_str/city_str/county_str,
 * ecv_money/ecv_total_limit for its red packet); while something is due for it (the reward of a lost notice and the
 * red packet, see Morder.due) it has pay_status "0" and the lists leave it out; paying it makes it live, the reward
 * of a lost notice then held for its finder (escrow).
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

public class Issued {

    private static JSONArray regions;

    public static JSONObject do_issued(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        JSONObject notice = new JSONObject();
        String refused = fill(call, notice);
        if (refused != null) return call.fail(refused);
        notice.put("id", call.store.nextId());
        notice.put("user_id", user.getString("id"));
        notice.put("buy_type", "1".equals(call.str("buy_type")) ? "1" : "0");
        notice.put("return_money", Morder.amount(call.data, "return_money"));
        notice.put("ecv_money", Morder.amount(call.data, "ecv_money"));
        notice.put("ecv_total_limit", call.data.getIntValue("ecv_total_limit"));
        notice.put("create_time", UcMoney.now());
        notice.put("order_status", "0");
        notice.put("escrow", BigDecimal.ZERO);
        notice.put("pay_status", Morder.due(notice).signum() > 0 ? "0" : "1");
        call.store.table("notices").add(notice);
        JSONObject answer = call.ok("发布成功");
        answer.put("deal_id", notice.getString("id"));
        return answer;
    }

    /** Changes what the form holds (not the money); only the owner's open notice. */
    public static JSONObject edt_issued(Call call) {
        JSONObject notice = own(call);
        if (notice == null) return call.fail("没有这条发布");
        if (!"0".equals(notice.getString("order_status"))) return call.fail("交易中的发布不能修改");
        JSONObject changed = (JSONObject) notice.clone();
        String refused = fill(call, changed);
        if (refused != null) return call.fail(refused);
        notice.putAll(changed);
        return call.ok("修改成功");
    }

    /** Removes the owner's open notice; the reward held for it goes back to the owner's balance. */
    public static JSONObject del_issued(Call call) {
        JSONObject notice = own(call);
        if (notice == null) return call.fail("没有这条发布");
        if (!"0".equals(notice.getString("order_status"))) return call.fail("交易中的发布不能删除");
        Morder.give(call, call.user(), Morder.amount(notice, "escrow"), "删除发布退回悬赏");
        call.store.table("notices").remove(notice);
        return call.ok("删除成功");
    }

    /** Puts the form's fields into the notice; the reason when the form is refused. */
    private static String fill(Call call, JSONObject notice) {
        if (call.str("name").isEmpty()) return "请填写物品描述";
        if (call.str("cate_id").isEmpty()) return "请选择物品类型";
        for (String key : new String[]{"cate_id", "name", "address", "province", "city", "county", "begin_time"}) {
            notice.put(key, call.str(key));
        }
        for (String key : new String[]{"province", "city", "county"}) notice.put(key + "_str", regionName(call.str(key)));
        notice.put("latitude", call.str("f_latitude"));
        notice.put("longitude", call.str("f_longitude"));
        notice.put("images", Mfile.pictures(call, call.str("img")));
        return null;
    }

    static JSONObject notice(Call call, String id) {
        return call.store.find("notices", id);
    }

    private static JSONObject own(Call call) {
        JSONObject notice = notice(call, call.str("id"));
        JSONObject user = call.user();
        return notice == null || user == null || !user.getString("id").equals(notice.getString("user_id")) ? null : notice;
    }

    /** The name of the region with the national code, from the app's region table (regions.json). */
    static synchronized String regionName(String code) {
        if (regions == null) {
            try (InputStream in = Issued.class.getResourceAsStream("regions.json")) {
                regions = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return find(regions, code);
    }

    private static String find(JSONArray level, String code) {
        for (int i = 0; level != null && i < level.size(); i++) {
            JSONObject region = level.getJSONObject(i);
            if (region.getString("id").equals(code)) return region.getString("name");
            String name = find(region.getJSONArray("children"), code);
            if (!name.isEmpty()) return name;
        }
        return "";
    }
}
