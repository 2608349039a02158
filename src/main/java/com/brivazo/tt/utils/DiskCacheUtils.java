/*
 * Picks a directory for an on-disk cache, creating it if needed, and reads the app version code.
 */
package com.brivazo.tt.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

/**
 * DiskLruCache 的目录与版本号
 */
public class DiskCacheUtils {
    public static File getDiskCacheDir(Context context, String name) {
        // Uses the external cache when one is available and the internal cache otherwise.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    public static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // Any failure in the package lookup falls back to version 1.
            return 1;
        }
    }
}
