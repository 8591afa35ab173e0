package com.tsy.sdk.myokhttp.engin;

import android.content.Context;

import com.tsy.sdk.myokhttp.OkHttpApplication;
import com.utilmodule.SharedPrefsUtil;

import java.util.HashMap;

/**
 * One request to the app's server: the controller and action it calls, and its data.
 * The server's address is the setting "lorlano.api.url" (a system property), this machine by default.
 * Every request also carries the user's last known position, when there is one.
 */
public class RequestModel {

    public static final String DEFAULT_URL = "http://localhost:8080/api";

    private final HashMap<String, Object> mData;
    private String ctl;
    private String act;

    public RequestModel() {
        this(new HashMap<String, Object>());
    }

    public RequestModel(HashMap<String, Object> data) {
        mData = data == null ? new HashMap<String, Object>() : data;
        Context context = OkHttpApplication.getContext();
        if (context != null) {
            String latitude = SharedPrefsUtil.getString(context, "app_location_latitude");
            String longitude = SharedPrefsUtil.getString(context, "app_location_longitude");
            if (!latitude.isEmpty() && !longitude.isEmpty() && !mData.containsKey("latitude")) {
                mData.put("latitude", latitude);
                mData.put("longitude", longitude);
            }
        }
    }

    public void setCtl(String ctl) {
        this.ctl = ctl;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setMobile(String mobile) {
        mData.put("mobile", mobile);
    }

    public void setUnique(String unique) {
        mData.put("unique", unique);
    }

    public Object getmData() {
        return mData;
    }

    public String composeUrl() {
        return System.getProperty("lorlano.api.url", DEFAULT_URL) + "?ctl=" + ctl + "&act=" + act;
    }
}
