/*
 * Part of the stand-in API server: the news from the seed's "news", newest first, ten to a page.
 * A record: id, name, create_time, content (HTML), img (a list of picture URLs). A list row gives the content
 * as plain text and the first picture; the detail gives the content and all pictures as HTML <img> tags.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class News {

    static final int PAGE_SIZE = 10;

    public static JSONObject index(Call call) {
        return list(call, "news");
    }

    public static JSONObject detail(Call call) {
        return detail(call, "news");
    }

    static JSONObject list(Call call, String key) {
        List<JSONObject> records = new ArrayList<>();
        for (Object record : records(call, key)) records.add((JSONObject) record);
        records.sort(Comparator.comparing((JSONObject record) -> record.getString("create_time")).reversed());
        int pageTotal = Math.max(1, (records.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.max(1, call.data.getIntValue("page"));
        JSONArray rows = new JSONArray();
        for (JSONObject record : records.subList(Math.min(records.size(), (page - 1) * PAGE_SIZE),
                Math.min(records.size(), page * PAGE_SIZE))) {
            JSONObject row = fields(record);
            row.put("content", record.getString("content").replaceAll("<[^>]*>", ""));
            JSONArray images = record.getJSONArray("img");
            row.put("img", images == null || images.isEmpty() ? "" : images.getString(0));
            rows.add(row);
        }
        JSONObject pageInfo = new JSONObject();
        pageInfo.put("page", page);
        pageInfo.put("page_total", pageTotal);
        JSONObject answer = call.ok("");
        answer.put("list", rows);
        answer.put("page", pageInfo);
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
