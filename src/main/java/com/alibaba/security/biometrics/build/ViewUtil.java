/*
 * Looks up a view by id under parent and returns it cast to the caller's type. clazz only drives
 * type inference and the cast is unchecked, and any exception during lookup is logged and yields
 * null.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.util.LogUtil;

public class ViewUtil {
    public ViewUtil() {
    }

    public static <T> T findView(View parent, int id, Class<T> clazz) {
        View result = null;

        try {
            result = parent.findViewById(id);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }

        return (T) result;
    }
}
