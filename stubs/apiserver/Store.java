/*
 * Part of the stand-in API server: its in-memory state. Users, sessions, SMS codes and uploaded files
 * have their own maps; every other kind of record lives in a named table of JSON objects.
 * Reference data that an operator would enter comes from seed.json beside this file; its "files" (name: Base64)
 * are served like uploads (banner pictures, category icons, help pages).
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    public final JSONObject seed;
    /** Users by id. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** The last SMS code sent to each mobile number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The signed-in user's id for each session. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Uploaded files by name, served back under filesUrl. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, List<JSONObject>> tables = new HashMap<>();
    public final String filesUrl;
    private int lastId = 100;

    Store(String filesUrl) {
        this.filesUrl = filesUrl;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JSONObject seedFiles = seed.getJSONObject("files");
        if (seedFiles != null) {
            for (String name : seedFiles.keySet()) {
                files.put(name, Base64.getDecoder().decode(seedFiles.getString(name)));
            }
        }
    }

    public String nextId() {
        return String.valueOf(++lastId);
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** The record of the table with the id, or null. */
    public JSONObject find(String name, String id) {
        for (JSONObject record : table(name)) {
            if (record.getString("id").equals(id)) return record;
        }
        return null;
    }

    public JSONObject userByMobile(String mobile) {
        for (JSONObject user : users.values()) {
            if (mobile != null && mobile.equals(user.getString("mobile"))) return user;
        }
        return null;
    }

    /** Keeps the file and returns the URL it is served at. */
    public String saveFile(String name, byte[] bytes) {
        String stored = nextId() + "_" + name;
        files.put(stored, bytes);
        return filesUrl + stored;
    }
}
