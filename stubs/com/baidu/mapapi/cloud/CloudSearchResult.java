/*
 * Stand-in for the Baidu map SDK's CloudSearchResult: a cloud search's result, read from the service's JSON reply.
 */
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudSearchResult {

    /** The service's status (0 means success). */
    public int status;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
    }
}
