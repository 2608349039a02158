/*
 * Stand-in for the face-liveness SDK's log helper (com.alibaba.security.biometrics.util.LogUtil),
 * which the bundled SDK pieces call; it writes to the Android log under the tag "RPSDKLOG".
 */
package com.alibaba.security.biometrics.util;

import android.util.Log;

public final class LogUtil {
    public static boolean ENABLE = true;
    private static final String TAG = "RPSDKLOG";

    private LogUtil() {
    }

    public static void d(String msg) {
        if (ENABLE) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (ENABLE) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
