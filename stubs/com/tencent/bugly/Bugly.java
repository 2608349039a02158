/*
 * Stand-in for Bugly crash reporting (com.tencent.bugly.Bugly): remembers its settings and reports nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {
    public static String appId;
    public static boolean debug;

    private Bugly() {
    }

    public static void init(Context context, String id, boolean isDebug) {
        appId = id;
        debug = isDebug;
    }
}
