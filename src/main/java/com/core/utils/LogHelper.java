/*
 * Static logging wrapper that forwards to android.util.Log only while debugMode is set, which
 * starts false. Overloads without a tag build one from the calling class's simple name and line
 * number by reading a fresh stack trace, so they cost more than the tagged overloads.
 */
package com.core.utils;

import android.util.Log;

/**
 * 日志辅助类：setDebugMode(true)后才打印，标签默认取调用者的类名
 */
public final class LogHelper {
    private static final String TAG = "Fenvolix";
    private static boolean debugMode = false;

    private LogHelper() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void i(String msg) {
        i(callerTag(0), msg);
    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into "null" before it is passed to Log.
        if (debugMode) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(callerTag(0), msg);
    }

    public static void d(String tag, String msg) {
        if (debugMode) Log.d(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(callerTag(0), msg);
    }

    public static void w(String tag, String msg) {
        if (debugMode) Log.w(tag, String.valueOf(msg));
    }

    /**
     * @param extraLevel 调用栈上再往外几层作为打印位置（经由辅助类转发时用）
     */
    public static void w(String title, Object msg, int extraLevel) {
        // extraLevel skips further stack frames so that a helper forwarding here logs its own
        // caller's position instead of itself.
        if (debugMode) Log.w(callerTag(extraLevel), title + ": " + msg);
    }

    public static void e(String msg) {
        e(callerTag(0), msg);
    }

    public static void e(String tag, String msg) {
        if (debugMode) Log.e(tag, String.valueOf(msg));
    }

    private static String callerTag(int extraLevel) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int index = 2 + extraLevel;
        // Falls back to the fixed tag when extraLevel points past the end of the stack.
        if (index >= trace.length) {
            return TAG;
        }
        String cls = trace[index].getClassName();
        // Only the text after the last dot is kept, so an anonymous class shows as "Outer$1(12)".
        return cls.substring(cls.lastIndexOf('.') + 1) + "(" + trace[index].getLineNumber() + ")";
    }
}
