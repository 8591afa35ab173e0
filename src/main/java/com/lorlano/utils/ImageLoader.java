/*
 * Loads a picture in three steps: a placeholder at once, then a memory-cache lookup, then a read
 * on a small thread pool. A read picture goes back to the main thread, where it is cached and
 * shown. Each view keeps its latest URL in a tag, so a slow answer for an older request cannot
 * overwrite a newer one. The pool, handler and cache are static, so they are shared by every call.
 */
package com.lorlano.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.lorlano.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Puts a picture (an http(s) URL or a local file path) into an ImageView: a placeholder at once, the picture when
 * it has been read (off the main thread, kept in a small memory cache). The view shows only its latest request.
 */
public class ImageLoader {

    /**
     * At most two reads run at once; further requests wait in the pool's queue.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Capacity is counted in bytes because sizeOf returns each bitmap's byte count. Past 8 MiB,
     * the least recently used pictures are dropped.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static void loadImage(Context context, ImageView view, String url) {
        loadImage(context, view, url, 1, false);
    }

    public static void loadImage(Context context, ImageView view, String url, int type) {
        loadImage(context, view, url, type, false);
    }

    /**
     * @param type  the kind of picture, which picks the placeholder: 0 and 2 a person's avatar, any other a picture
     * @param round crops the picture to a circle
     */
    public static void loadImage(Context context, final ImageView view, final String url, int type, final boolean round) {
        // The tag is set before anything else, so the URL of the latest call always wins the check
        // on the main thread.
        view.setTag(R.id.image_loader_url, url);
        // The placeholder is set even on a cache hit; the cached bitmap then replaces it straight
        // away.
        view.setImageResource(type == 0 || type == 2 ? R.drawable.ic_default_avatar : R.drawable.ic_default_image);
        if (url == null || url.isEmpty()) {
            return;
        }
        // The round flag prefixes the key, so "true" + url and "false" + url cache the circle and
        // the plain picture apart.
        final String key = round + url;
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = read(url);
                // A failed read leaves the placeholder and caches nothing, so the next call for
                // that URL tries again.
                if (bitmap == null) {
                    return;
                }
                final Bitmap shown = round ? circle(bitmap) : bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cache is written on the main thread, whether or not the view still
                        // wants this picture.
                        CACHE.put(key, shown);
                        // Only the URL is compared, not the key, so a later request for the same
                        // URL with the other round flag also accepts this bitmap.
                        if (url.equals(view.getTag(R.id.image_loader_url))) {
                            view.setImageBitmap(shown);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap read(String url) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each to connect and to read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, whether a bad URL, a network error or an unreadable file, comes back as
            // null.
            return null;
        }
    }

    private static Bitmap circle(Bitmap source) {
        // The circle uses the shorter side, and the shader is anchored at the top left. For a
        // 200×100 source the result is a 100×100 circle taken from the left half.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }
}
