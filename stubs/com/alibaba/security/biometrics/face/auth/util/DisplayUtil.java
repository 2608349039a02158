/*
 * Stand-in for the face-liveness SDK's DisplayUtil (com.alibaba.security.biometrics.face.auth.util):
 * the back-camera configuration the server may send (K_BACK_CAMERA_CFG, a list of device models
 * that take the face picture with the back camera, rotated). Without one, the front camera is used.
 */
package com.alibaba.security.biometrics.face.auth.util;

import android.os.Build;

public final class DisplayUtil {
    private static String backCameraConfig = "";

    private DisplayUtil() {
    }

    public static void setBackCameraConfig(String config) {
        backCameraConfig = config == null ? "" : config;
    }

    public static boolean isRotationMode() {
        return Build.MODEL != null && !Build.MODEL.isEmpty() && backCameraConfig.contains(Build.MODEL);
    }
}
