/*
 * Writes Java-serialized values to files named by their key, in a data folder under the app's
 * cache directory. init must run first: until then put does nothing and hasCache returns false. A
 * write failure is only logged, and clear deletes the files but keeps the folder.
 */
package com.utilmodule;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/** A file cache in the app's cache folder: one serialized value per key. */
public class CacheUtil {

    private static File folder;

    public static void init(Context context) {
        folder = new File(context.getCacheDir(), "data");
        folder.mkdirs();
    }

    public static void put(String key, Object value) {
        if (folder == null) return;
        // Writing to the key's file replaces any earlier value stored under the same key.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtil.log("cache: " + key + " not stored: " + e);
        }
    }

    public static boolean hasCache(String key) {
        return folder != null && new File(folder, key).exists();
    }

    public static void clear() {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
