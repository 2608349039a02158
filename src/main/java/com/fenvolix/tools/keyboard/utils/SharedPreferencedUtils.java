package com.fenvolix.tools.keyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存的简单读写（单独的 SharedPreferences 文件）
 */
public class SharedPreferencedUtils {

    private static final String FILE_NAME = "keyboard_share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
