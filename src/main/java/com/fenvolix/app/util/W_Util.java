/*
 * Reads the stored user id, name and password from the private "user" preferences, each defaulting
 * to an empty string when unset, and opens the image pager at a given position.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 群相关页面用：从给定 Context 读当前用户，浏览图片
 */
public class W_Util {
    public static String getUserId(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", "");
    }

    public static String getUserName(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("username", "");
    }

    public static String getPassWordd(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", "");
    }

    /** 大图浏览，从 position 开始 */
    public static void imageBrower(int position, List<String> urls, Activity activity) {
        // The target activity is named by a class-name string inside the caller's package, so
        // renaming that activity means changing this string too.
        Intent intent = new Intent().setComponent(new ComponentName(activity.getPackageName(),
                "com.fenvolix.app.activity.ImagePagerActivity"));
        // putStringArrayListExtra needs an ArrayList, so urls is copied into one.
        intent.putStringArrayListExtra("image_urls", new ArrayList<>(urls));
        intent.putExtra("image_index", position);
        activity.startActivity(intent);
    }
}
