/* Stand-in for the VCamera (Miaopai/yixia) native recording SDK (com.yixia): a camera recorder that keeps the recorded parts and their times; called members only. */
package com.yixia.camera;

import android.content.Context;

import java.io.File;

public class VCamera {
    private static String videoCachePath;

    public static void initialize(Context context) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "VCamera");
        dir.mkdirs();
        videoCachePath = dir.getAbsolutePath() + "/";
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }
}
