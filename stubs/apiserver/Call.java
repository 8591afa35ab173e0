/* Part of the stand-in API server: one request, with its data, files and session, and the answers it can give. */
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class Call {

    public final Store store;
    public final String ctl;
    public final String act;
    /** The decoded requestData. */
    public JSONObject data = new JSONObject();
    /** Uploaded files by field name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public String session;

    Call(Store store, String ctl, String act) {
        this.store = store;
        this.ctl = String.valueOf(ctl);
        this.act = String.valueOf(act);
    }

    /** The data's field as text, "" when absent. */
    public String str(String key) {
        String value = data.getString(key);
        return value == null ? "" : value.trim();
    }

    /** The signed-in user of this session, or null. */
    public JSONObject user() {
        String id = store.sessions.get(session);
        return id == null ? null : store.users.get(id);
    }

    public void signIn(JSONObject user) {
        store.sessions.put(session, user.getString("id"));
    }

    public void signOut() {
        store.sessions.remove(session);
    }

    public JSONObject ok(String info) {
        JSONObject answer = new JSONObject();
        answer.put("status", "1");
        answer.put("info", info);
        return answer;
    }

    public JSONObject fail(String info) {
        JSONObject answer = new JSONObject();
        answer.put("status", "0");
        answer.put("info", info);
        return answer;
    }
}
