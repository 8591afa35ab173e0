/* Part of the stand-in API server: the signed-in user's last position (latitude/longitude sent with every request). */
package apiserver;

import com.alibaba.fastjson.JSONObject;

public class Userxypoint {

    public static JSONObject index(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        if (call.str("latitude").isEmpty() || call.str("longitude").isEmpty()) return call.fail("没有位置信息");
        user.put("latitude", call.str("latitude"));
        user.put("longitude", call.str("longitude"));
        user.put("xypoint_time", UcMoney.now());
        return call.ok("");
    }
}
