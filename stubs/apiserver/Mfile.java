/* Part of the stand-in API server: uploaded pictures (table "pictures": id, image URL), served back under /files/. */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Mfile {

    /** A notice's photos (file0..fileN): answers imgs [{id, url}]. */
    public static JSONObject upload_goodspic(Call call) {
        if (call.user() == null) return call.fail("请先登录");
        if (call.files.isEmpty()) return call.fail("请选择图片");
        JSONArray imgs = new JSONArray();
        for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
            JSONObject picture = new JSONObject();
            picture.put("id", call.store.nextId());
            picture.put("image", call.store.saveFile(file.getKey() + ".jpg", file.getValue()));
            call.store.table("pictures").add(picture);
            JSONObject img = new JSONObject();
            img.put("id", picture.getString("id"));
            img.put("url", picture.getString("image"));
            imgs.add(img);
        }
        JSONObject answer = call.ok("上传成功");
        answer.put("imgs", imgs);
        return answer;
    }
}
