/* Part of the stand-in API server: the user centre's lists. */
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
        Goods.page(call, answer, Goods.sorted(call, notices, "newest"), Math.max(1, call.data.getIntValue("page")));
        answer.put("issued_list", answer.remove("notices_list"));
        return answer;
    }
}
