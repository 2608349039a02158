/*
 * Converts dip to pixels and reads the system status bar height, with 0 when absent.
 */
package com.fenvolix.app.util;

import android.content.Context;

/**
 * 尺寸（弹窗定位用）
 */
public class Utility {
    public static int dip2px(Context context, int dip) {
        // Adding 0.5 before the int cast rounds, so 10 dip at density 2.75 gives 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
