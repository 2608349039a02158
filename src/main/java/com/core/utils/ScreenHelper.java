/*
 * Screen helpers: width and height come from the given context's display metrics, and the status
 * bar height comes from the platform's "status_bar_height" dimension.
 */
package com.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与状态栏高度
 */
public final class ScreenHelper {
    private ScreenHelper() {
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, so the method falls back to 24dp
        // converted at the system density.
        return id > 0 ? res.getDimensionPixelSize(id) : DimensionHelper.dip2px(24);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
