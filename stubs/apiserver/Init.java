/* Part of the stand-in API server: the data the app loads at its start (categories, cities, service phone, version). */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Init {

    public static JSONObject index(Call call) {
        JSONObject seed = call.store.seed;
        JSONObject answer = call.ok("");
        JSONArray classifies = new JSONArray();
        for (Object item : seed.getJSONArray("classify_list")) {
            JSONObject classify = (JSONObject) ((JSONObject) item).clone();
            classify.put("icon_img", call.store.filesUrl + classify.getString("icon_img"));
            classifies.add(classify);
        }
        answer.put("classify_list", classifies);
        answer.put("citylist", seed.getJSONArray("citylist"));
        answer.put("kf_phone", seed.getString("kf_phone"));
        answer.put("version", seed.getString("version"));
        answer.put("city_id", seed.getString("city_id"));
        return answer;
    }
}
