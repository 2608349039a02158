/*
 * Stand-in for the face-liveness SDK's PermissionUtil (com.alibaba.security.biometrics.build):
 * whether this app holds a permission (PackageManager.PERMISSION_GRANTED or _DENIED).
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }
}
