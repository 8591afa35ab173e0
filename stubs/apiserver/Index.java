/* Part of the stand-in API server: the home page's banners and its first page of newest notices. */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Index {

    public static JSONObject index(Call call) {
        JSONObject answer = call.ok("");
        JSONArray advs = new JSONArray();
        for (Object item : call.store.seed.getJSONArray("advs")) {
            JSONObject adv = (JSONObject) item;
            JSONObject shown = new JSONObject();
            shown.put("img", call.store.filesUrl + adv.getString("img"));
            JSONObject data = new JSONObject();
            data.put("url", call.store.filesUrl + adv.getJSONObject("data").getString("url"));
            shown.put("data", data);
            advs.add(shown);
        }
        answer.put("advs", advs);
        Goods.page(call, answer, Goods.sorted(call, Goods.matching(call, new JSONObject()), "newest"));
        return answer;
    }
}
