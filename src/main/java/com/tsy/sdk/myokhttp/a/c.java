package com.tsy.sdk.myokhttp.a;

import com.alibaba.fastjson.JSONObject;

/** Handles a JSON answer, on the main thread. */
public abstract class c {

    /** The server answered with a JSON object. */
    public abstract void a(int statusCode, JSONObject response);

    /** The request failed: no connection, an HTTP error, or an answer that is not JSON. */
    public abstract void a(int statusCode, String errorMsg);
}
