/*
 * Downloads url into the file at path. While the body arrives it reports the share written so far,
 * 0 to 100, with the path through UpdateListener.onProgress (once at 100 when the server gives no
 * length); an answer other than 200 reports its status code, a failed connection or write -1,
 * through onError. It runs on UpdateManager's thread pool and calls the listener from there.
 */
package com.base.dialogmodel.update;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDownloadRequest implements Runnable {

    private String url;
    private String path;
    private UpdateListener listener;

    public UpdateDownloadRequest(String url, String path, UpdateListener listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                listener.onError(code, connection.getResponseMessage());
                return;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        listener.onProgress(done * 100f / total, path);
                    }
                }
            }
            if (total <= 0) {
                listener.onProgress(100, path);
            }
        } catch (IOException e) {
            listener.onError(-1, e.getMessage());
        }
    }
}
