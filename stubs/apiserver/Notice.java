/* Part of the stand-in API server: the system notices (系统消息) from the seed's "notices", served as News serves news. */
package apiserver;

import com.alibaba.fastjson.JSONObject;

public class Notice {

    public static JSONObject index(Call call) {
        return News.list(call, "notices");
    }

    public static JSONObject detail(Call call) {
        return News.detail(call, "notices");
    }
}
