/*
 * Thin static wrappers over one private SharedPreferences file, looked up through the application
 * context on every call so callers need no Context of their own. Reads return the given default
 * when the key is absent. Writes use apply, so the in-memory values change at once and reach disk
 * in the background.
 */
package com.fenvolix.app.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvolix.app.activity.MyApplication;

/**
 * 应用级的键值存储
 */
public class PreferenceUtils {
    private static final String NAME = "fenvolix_preference";

    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
