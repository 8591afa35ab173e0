package com.tsy.sdk.myokhttp.response;

import com.alibaba.fastjson.JSONObject;

/** Handles a JSON answer, on the main thread. */
public abstract class JsonResponseHandler {

    /** The server answered with a JSON object. */
    public abstract void onSuccess(int statusCode, JSONObject response);

    /** The request failed: no connection, an HTTP error, or an answer that is not JSON. */
    public abstract void onFailure(int statusCode, String errorMsg);
}
