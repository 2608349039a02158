/*
 * Keeps the application-level Resources in a static field once init has run with any Context.
 */
package com.fenvolix.app.helper;

import android.content.Context;
import android.content.res.Resources;

/**
 * 资源：页面创建时记下应用的 Resources
 */
public class Res {
    private static Resources resources;

    public static void init(Context context) {
        resources = context.getApplicationContext().getResources();
    }
}
