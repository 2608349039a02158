/*
 * Reports whether the device has a connected active network and, if it does, sorts that network
 * into mobile, Wi-Fi or unknown. getNetworkType first calls isNetworkConnected and only then
 * queries ConnectivityManager a second time to read the type. Both methods reach the service
 * through the context from MyApplication, so that context must be available before either is
 * called.
 */
package com.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvolix.app.activity.MyApplication;

/**
 * 网络辅助类
 */
public class NetworkHelper {

    /**
     * Result of getNetworkType; OFFLINE covers both having no active network and having one that
     * is not connected.
     */
    public enum NetType {
        /**
         * 离线
         */
        OFFLINE(),
        /**
         * 移动网络
         */
        MOBILE(),
        /**
         * 无线网络
         */
        WIFI(),
        /**
         * 未知类型
         */
        UNKNOWN();
    }

    /**
     * 判断网络类型
     *
     * @return 网络类型
     */
    public static NetType getNetworkType() {
        NetType netType;
        if (!isNetworkConnected()) {
            netType = NetType.OFFLINE;
        } else {
            // isNetworkConnected only returns true when this service lookup gave a non-null
            // manager, so it is not checked again here.
            ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            // This asks for the active network again; if it drops between the two lookups this can
            // be null, which is reported as offline.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return NetType.OFFLINE;
            }
            // Only TYPE_MOBILE and TYPE_WIFI map to their own values; every other network type
            // ends up as UNKNOWN.
            switch (activeNetworkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    netType = NetType.MOBILE;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    netType = NetType.WIFI;
                    break;
                default:
                    netType = NetType.UNKNOWN;
            }
        }
        return netType;
    }


    /**
     * True only when the service exists and the active NetworkInfo reports isConnected; an absent
     * network yields false, and so does one that is not connected yet.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

}
