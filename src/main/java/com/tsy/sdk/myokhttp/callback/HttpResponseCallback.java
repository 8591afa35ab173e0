package com.tsy.sdk.myokhttp.callback;

import com.tsy.sdk.myokhttp.bean.PageModel;

/** What the app's requests report back to a screen. */
public interface HttpResponseCallback {

    void onSuccess(boolean success, PageModel pageModel, Object data);

    void onError(String message);
}
