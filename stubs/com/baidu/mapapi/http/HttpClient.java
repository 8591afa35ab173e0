/*
 * Stand-in for the Baidu map SDK's HttpClient: the key check (getAuthToken always refuses: there is no key),
 * the phone's description appended to requests, and the callback type of AsyncHttpClient.
 */
package com.baidu.mapapi.http;

import android.os.Build;

import com.baidu.platform.comjni.util.AppMD5;

public class HttpClient {

    /** A request's outcome: the reply body, or the HTTP status (-1 when no answer came). */
    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String body);

        public abstract void onFailed(int code);
    }

    /** The key's token: null, as no key is ever granted. */
    public static String getAuthToken() {
        return null;
    }

    /** The phone's model and system as URL parameters, each starting with '&'. */
    public static String getPhoneInfo() {
        return "&mb=" + AppMD5.encodeUrlParamsValue(String.valueOf(Build.MODEL))
                + "&os=" + AppMD5.encodeUrlParamsValue("Android" + Build.VERSION.SDK_INT);
    }
}
