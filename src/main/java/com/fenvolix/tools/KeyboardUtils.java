/*
 * Guesses whether the soft keyboard is up from how far the visible frame's bottom sits above the
 * root view's height.
 */
package com.fenvolix.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘
 */
public class KeyboardUtils {
    /** 可见区域比屏幕矮出 1/4 以上时认为键盘已弹出 */
    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decor.getRootView().getHeight();
        // With a root height of 2000 and a frame bottom of 1400, the gap of 600 exceeds 500, so
        // the result is true.
        return screenHeight - rect.bottom > screenHeight / 4;
    }
}
