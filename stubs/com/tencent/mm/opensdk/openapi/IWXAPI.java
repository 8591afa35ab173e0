/* Stand-in for the WeChat open SDK (not served by any registry): the app's link to WeChat. */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /**
     * Hands WeChat's answers to the handler. WeChat delivers them in the intent that starts the app's entry
     * screen; this stand-in has no such screen and hands the answers to this api's requests straight on.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
