/*
 * Converts between dp, sp and pixels using the system display metrics. Adding 0.5 before the int
 * cast rounds non-negative results to the nearest pixel.
 */
package com.core.utils;

import android.content.res.Resources;

/**
 * 尺寸换算（dp/sp/px），按系统屏幕密度
 */
public final class DimensionHelper {
    private DimensionHelper() {
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dip2px(float dip) {
        // At density 2.75, 10dp gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (int) (dip * getDensity() + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / getDensity() + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font-size setting, so sp results change with it while
        // dp results do not.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
