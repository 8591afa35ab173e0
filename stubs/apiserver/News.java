/*
 * Part of the stand-in API server: the news from the seed's "news", newest first, ten to a page.
 * A record: id, name, create_time, content (HTML), img (a list of picture URLs). A list row gives the content
 * as plain text and the first picture; the detail gives the content and all pictures as HTML <img> tags.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class News {

    public static JSONObject index(Call call) {
        return list(call, "news");
    }

    public static JSONObject detail(Call call) {
        return detail(call, "news");
    }

    static JSONObject list(Call call, String key) {
        List<JSONObject> records = new ArrayList<>();
        for (Object record : records(call, key)) records.add((JSONObject) record);
        JSONObject answer = call.ok("");
        JSONArray rows = new JSONArray();
        for (JSONObject record : call.page(Goods.sorted(call, records, "newest"), answer)) {
            JSONObject row = fields(record);
            row.put("content", record.getString("content").replaceAll("<[^>]*>", ""));
            JSONArray images = record.getJSONArray("img");
            row.put("img", images == null || images.isEmpty() ? "" : images.getString(0));
            rows.add(row);
        }
        answer.put("list", rows);
        return answer;
    }

    static JSONObject detail(Call call, String key) {
        for (Object item : records(call, key)) {
            JSONObject record = (JSONObject) item;
            if (record.getString("id").equals(call.str("id"))) {
                JSONObject detail = fields(record);
                detail.put("content", record.getString("content"));
                StringBuilder images = new StringBuilder();
                JSONArray urls = record.getJSONArray("img");
                for (int i = 0; urls != null && i < urls.size(); i++) {
                    images.append("<img src=\"").append(urls.getString(i)).append("\">");
                }
                detail.put("img", images.toString());
                JSONObject answer = call.ok("");
                answer.put("notice_detail", detail);
                return answer;
            }
        }
        return call.fail("该消息不存在");
    }

    private static JSONArray records(Call call, String key) {
        JSONArray records = call.store.seed.getJSONArray(key);
        return records == null ? new JSONArray() : records;
    }

    private static JSONObject fields(JSONObject record) {
        JSONObject row = new JSONObject();
        row.put("id", record.getString("id"));
        row.put("name", record.getString("name"));
        row.put("create_time", record.getString("create_time"));
        return row;
    }
}
