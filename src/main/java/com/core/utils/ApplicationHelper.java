/*
 * Static helpers that read the app's own package information through the application context from
 * MyApplication. Each returns an empty string instead of null when the value is absent or the
 * package lookup fails.
 */
package com.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fenvolix.app.activity.MyApplication;

/**
 * 应用信息：版本名和友盟渠道
 */
public final class ApplicationHelper {
    private ApplicationHelper() {
    }

    public static String getVersionName() {
        Context context = MyApplication.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest declares none; callers always get a non-null
            // string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** manifest 中 meta-data UMENG_CHANNEL 的值 */
    public static String getUmengChannel() {
        Context context = MyApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data at all; toString also covers
            // non-string values, such as a numeric channel that is parsed as an Integer.
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
