/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): page visits are counted locally
 * and sent nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MobclickAgent {
    /** Page name -> number of visits started. */
    public static final Map<String, Integer> pageStarts = new ConcurrentHashMap<>();

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
        pageStarts.merge(page, 1, Integer::sum);
    }

    public static void onPageEnd(String page) {
    }
}
