/*
 * Sends every request through one shared OkHttpClient. Its cookie jar keeps the latest cookie of
 * each name, so a session cookie set by one answer goes out with later requests to matching URLs.
 * post and upload build a form or multipart body and pass it to send, which enqueues the call on
 * OkHttp's threads. send turns the outcome into either a parsed JSON object or an error text, and
 * deliver hands that to the handler on the main looper. Callers get the object from getInstance.
 */
package com.tsy.sdk.myokhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client (one for the whole app): posts forms and files,
 * keeps the server's session cookie, and hands JSON answers to the handler on the main thread.
 */
public class MyOkHttp {

    /**
     * The instance is created lazily under the class lock by getInstance, so all callers share one
     * client and one cookie list.
     */
    private static MyOkHttp instance;

    /**
     * The list is read and written from OkHttp's worker threads, so every access happens inside
     * synchronized (cookies).
     */
    private final List<Cookie> cookies = new ArrayList<>();
    private final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> received) {
            synchronized (cookies) {
                for (Cookie cookie : received) {
                    // The loop walks backwards so that removing an entry does not skip the next
                    // index. For example, with session=A kept and session=B received, only
                    // session=B remains. Names are compared without regard to domain or path.
                    for (int i = cookies.size() - 1; i >= 0; i--) {
                        if (cookies.get(i).name().equals(cookie.name())) cookies.remove(i);
                    }
                    cookies.add(cookie);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matching = new ArrayList<>();
            synchronized (cookies) {
                for (Cookie cookie : cookies) {
                    // Cookie.matches checks the cookie's domain, path and secure flag against the
                    // request URL.
                    if (cookie.matches(url)) matching.add(cookie);
                }
            }
            return matching;
        }
    }).build();
    /**
     * The handler is bound to the main looper so that the handler callbacks may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized MyOkHttp getInstance() {
        if (instance == null) {
            instance = new MyOkHttp();
        }
        return instance;
    }

    /** Posts the form params to url. */
    public void post(String url, Map<String, String> params, JsonResponseHandler handler) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(url).post(form.build()).build(), handler);
    }

    /** Posts the params and the files as a multipart form, each file under its key. */
    public void upload(Context context, String url, boolean showProgress, Map<String, String> params,
                       Map<String, File> files, JsonResponseHandler handler) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            // Each file part uses the file's own name and a generic binary media type.
            body.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
        }
        send(new Request.Builder().url(url).post(body.build()).build(), handler);
    }

    private void send(Request request, final JsonResponseHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No HTTP status exists on this path, so 0 is passed; a null exception message
                // becomes the text "null".
                deliver(handler, 0, null, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully into memory before the status check, so error answers are
                // read too.
                String body = response.body() == null ? "" : response.body().string();
                int code = response.code();
                // Any status outside 200–299 fails with the code in the text; for example, 500
                // gives 服务器错误 500.
                if (!response.isSuccessful()) {
                    deliver(handler, code, null, "服务器错误 " + code);
                    return;
                }
                // A body that is not a JSON object makes fastjson throw, and that becomes 数据格式错误
                // with the real status code.
                try {
                    deliver(handler, code, JSON.parseObject(body), null);
                } catch (RuntimeException e) {
                    deliver(handler, code, null, "数据格式错误");
                }
            }
        });
    }

    private void deliver(final JsonResponseHandler handler, final int code, final JSONObject json, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The choice rests on json alone. A null json, including a parse that yields null,
                // goes to onFailure with the error passed in, which is null in that case.
                if (json != null) {
                    handler.onSuccess(code, json);
                } else {
                    handler.onFailure(code, error);
                }
            }
        });
    }
}
