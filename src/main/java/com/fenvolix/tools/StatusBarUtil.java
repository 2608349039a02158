/*
 * Looks up the system dimension status_bar_height by name and returns its pixel size, or 0 when no
 * such resource exists.
 */
package com.fenvolix.tools;

import android.content.Context;

/**
 * 状态栏
 */
public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
