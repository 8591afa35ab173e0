/*
 * Stand-in for the Baidu map SDK's cloud HTTP callback: hands a reply body to the client's parser on the main
 * thread, and a failure to its error dispatch.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {

    private final a client;

    b(a client) {
        this.client = client;
    }

    @Override
    public void onSuccess(final String body) {
        client.f.post(new Runnable() {
            @Override
            public void run() {
                client.f(body);
            }
        });
    }

    @Override
    public void onFailed(final int code) {
        client.f.post(new Runnable() {
            @Override
            public void run() {
                a.access$3100(client, code);
            }
        });
    }
}
