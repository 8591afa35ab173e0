/*
 * Part of the stand-in API server: uploaded pictures (table "pictures": id, image URL), served back under /files/;
 * the signed-in user's avatar is their record's headimg.
 */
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

    /** A comment's photos (file0..fileN), as a notice's. */
    public static JSONObject upload_topic(Call call) {
        return upload_goodspic(call);
    }

    /** The uploaded pictures named by the ids (comma-separated), in that order; unknown ids are left out. */
    static JSONArray pictures(Call call, String ids) {
        JSONArray pictures = new JSONArray();
        for (String id : ids.split(",")) {
            JSONObject picture = call.store.find("pictures", id);
            if (picture != null) pictures.add(picture);
        }
        return pictures;
    }

    /** The avatar in the part "file". */
    public static JSONObject upload_avatar(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        byte[] picture = call.files.get("file");
        if (picture == null || picture.length == 0) return call.fail("请选择图片");
        user.put("headimg", call.store.saveFile("avatar.jpg", picture));
        JSONObject answer = call.ok("上传成功");
        answer.put("url", user.getString("headimg"));
        return answer;
    }
}
