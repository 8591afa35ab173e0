/* Part of the stand-in API server: one request, with its data, files and session, and the answers it can give. */
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Call {

    static final int PAGE_SIZE = 10;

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

    /**
     * The part of the list on the page that the data's "page" asks for (the first when none), ten to a page;
     * puts the page model {page, page_total} into the answer.
     */
    public <T> List<T> page(List<T> all, JSONObject answer) {
        int page = Math.max(1, data.getIntValue("page"));
        JSONObject model = new JSONObject();
        model.put("page", page);
        model.put("page_total", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        answer.put("page", model);
        return all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE));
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
