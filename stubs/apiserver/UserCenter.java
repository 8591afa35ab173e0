/*
 * Part of the stand-in API server: the user centre: the signed-in user's own profile (user_setting, do_setting), any
 * user's public one (user_info), and a user's posted notices. Besides the login fields a user record keeps user_sex
 * ("0" male, "1" female), user_birthday (epoch seconds) and address ("province-city-area"); the answers give "-1",
 * "0" and "0" for those not yet set.
 */
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UserCenter {

    /**
     * A user's posted notices ({user_id, or the signed-in user; buy_type; page}), newest first, as issued_list and
     * page; the user's own list also holds the notices not yet paid for.
     */
    public static JSONObject issued(Call call) {
        JSONObject me = call.user();
        String userId = call.str("user_id").isEmpty() && me != null ? me.getString("id") : call.str("user_id");
        boolean own = me != null && me.getString("id").equals(userId);
        List<JSONObject> notices = new ArrayList<>();
        for (JSONObject notice : call.store.table("notices")) {
            if (notice.getString("user_id").equals(userId) && notice.getString("buy_type").equals(call.str("buy_type"))
                    && (own || !"0".equals(notice.getString("pay_status")))) notices.add(notice);
        }
        JSONObject answer = call.ok("");
        Goods.page(call, answer, Goods.sorted(call, notices, "newest"));
        answer.put("issued_list", answer.remove("notices_list"));
        return answer;
    }

    public static JSONObject user_setting(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            JSONObject answer = call.fail("未登录");
            answer.put("user_login_status", "0");
            return answer;
        }
        JSONObject answer = profile(call.ok(""), user);
        answer.put("user_login_status", "1");
        answer.put("mobile", user.getString("mobile"));
        answer.put("user_birthday", field(user, "user_birthday", "0"));
        return answer;
    }

    /** Changes those of user_name, user_sex, user_birthday and address that the data holds. */
    public static JSONObject do_setting(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        if (call.data.containsKey("user_name") && call.str("user_name").isEmpty()) return call.fail("昵称不能为空");
        if (call.data.containsKey("user_sex") && !call.str("user_sex").matches("[01]")) return call.fail("性别不正确");
        if (call.data.containsKey("user_birthday") && !call.str("user_birthday").matches("-?\\d+")) return call.fail("生日不正确");
        if (call.data.containsKey("address") && call.str("address").isEmpty()) return call.fail("地址不能为空");
        for (String key : new String[]{"user_name", "user_sex", "user_birthday", "address"}) {
            if (call.data.containsKey(key)) user.put(key, call.str(key));
        }
        return call.ok("修改成功");
    }

    public static JSONObject user_info(Call call) {
        JSONObject user = call.store.users.get(call.str("user_id"));
        if (user == null) return call.fail("该用户不存在");
        return profile(call.ok(""), user);
    }

    /** The answer with the user's public profile at its top level. */
    static JSONObject profile(JSONObject answer, JSONObject user) {
        answer.put("user_id", user.getString("id"));
        answer.put("user_name", field(user, "user_name", ""));
        answer.put("user_headimg", field(user, "headimg", ""));
        answer.put("user_sex", field(user, "user_sex", "-1"));
        answer.put("address", field(user, "address", "0"));
        return answer;
    }

    private static String field(JSONObject user, String key, String unset) {
        String value = user.getString(key);
        return value == null || value.isEmpty() ? unset : value;
    }
}
