/*
 * Stores values in one private preferences file through the application context. A String is saved
 * as it is, null removes the key, and any other value is Java-serialized, Base64-encoded and saved
 * as a string marked with the "obj:" prefix. getObject reverses this by checking the prefix, and
 * getString renders whatever comes back with toString, so a stored 5 reads back as "5". Booleans
 * use the file's own boolean slot and are read only through getBoolean.
 */
package com.utilmodule;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's preferences: strings are kept as strings, any other value serialized,
 * so that what one screen writes under a key another reads back.
 */
public class SharedPrefsUtil {

    private static final String NAME = "app_prefs";
    private static final String OBJECT = "obj:";

    private static SharedPreferences prefs(Context context) {
        // Using the application context keeps the file the same whichever activity or service
        // makes the call.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                // The stream is closed before toByteArray so that its buffered bytes are in the
                // array.
                out.close();
                editor.putString(key, OBJECT + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                LogUtil.log("prefs: " + key + " not stored: " + e);
                // On failure nothing is applied, so the old value under the key stays.
                return;
            }
        }
        editor.apply();
    }

    public static String getString(Context context, String key) {
        Object value = getObject(context, key);
        // A missing key and an object that cannot be read both give an empty string.
        return value == null ? "" : value.toString();
    }

    public static Object getObject(Context context, String key) {
        String stored = prefs(context).getString(key, null);
        // A stored value without the prefix is a plain string and is returned unchanged.
        if (stored == null || !stored.startsWith(OBJECT)) {
            return stored;
        }
        try {
            byte[] bytes = Base64.decode(stored.substring(OBJECT.length()), Base64.NO_WRAP);
            return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
        } catch (Exception e) {
            LogUtil.log("prefs: " + key + " unreadable: " + e);
            // A value that cannot be decoded or deserialized reads as absent instead of throwing.
            return null;
        }
    }

    public static boolean getBoolean(Context context, String key) {
        // Keys written by put hold strings, so only keys written by putBoolean should be read
        // here.
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
