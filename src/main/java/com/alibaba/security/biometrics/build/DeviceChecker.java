/*
 * Decides whether the device can run the camera-based check and stores a numeric code that
 * explains a refusal. checkSupport runs the tests in a fixed order (NEON support, CPU ABI, x86
 * policy, camera permission, and a camera facing the needed way) and stops at the first failure.
 * getErrorCode returns the code left by the latest check.
 */
package com.alibaba.security.biometrics.build;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.util.LogUtil;

public class DeviceChecker implements EnvironmentChecker{

    private int     errorCode;
    private Context context;
    @Override
    public int getErrorCode() {
        return errorCode;
    }

    public DeviceChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean checkSupport(Bundle bundle) {
        return checkDevice(bundle);
    }

    private boolean checkDevice(Bundle bundle) {
        // Reset so that a passing check reports 0 even after an earlier failure.
        errorCode = 0;
        if (!SystemUtil.supportsNeon()) {
            errorCode = 170;
            LogUtil.i("!supportNEON()" + errorCode);
        } else {
            LogUtil.d("Build.CPU_ABI:" + Build.CPU_ABI + ", Build.CPU_ABI2:"
                    + Build.CPU_ABI2);
            boolean isSupportedAbi = false;
            boolean isAbi_armabi_v7a = "armeabi-v7a"
                    .equalsIgnoreCase(Build.CPU_ABI);
            boolean isAbi_armabi = "armeabi"
                    .equalsIgnoreCase(Build.CPU_ABI);
            boolean isAbi_x86 = "x86"
                    .equalsIgnoreCase(Build.CPU_ABI);
            boolean isAbi_arm64 = "arm64-v8a"
                    .equalsIgnoreCase(Build.CPU_ABI);
            // Only the primary Build.CPU_ABI is matched; CPU_ABI2 is just logged.
            isSupportedAbi = isAbi_armabi_v7a || isAbi_armabi || isAbi_x86 || isAbi_arm64;

            if (!isSupportedAbi) {
                errorCode = 154;
            } else {
                // x86 devices are refused unless the bundle sets KEY_SUPPORT_X86 to true, and a
                // null bundle counts as false. This test uses SystemUtil.isX86Device, separately
                // from the ABI string.
                boolean supportX86 =
                        bundle == null ? false : bundle.getBoolean("KEY_SUPPORT_X86", false); // 默认不支持X86
                if (!supportX86 && SystemUtil.isX86Device()) {
                    isSupportedAbi = false;
                }
                if (!isSupportedAbi) {
                    errorCode = 154;
                } else {
                    // Permission is tested before any camera is queried. Code 102 marks missing
                    // permission, and 103 marks no camera facing the wanted way, which is back
                    // when DisplayUtil.isRotationMode is true and front otherwise.
                    if (!hasCameraPermission()) {
                        errorCode = 102;
                    } else if (!hasCamera(DisplayUtil.isRotationMode())) {
                        errorCode = 103;
                    }
                }
            }
        }

        LogUtil.i("check mErrorCode:" + errorCode);
        return errorCode == 0;
    }
    
    protected boolean hasCamera(boolean checkBackCamera) {
        LogUtil.d("checkBackCamera=" + checkBackCamera);
        int numberOfCam = 0;
        try {
            // On SDK 8 or lower the camera count stays zero, so no camera is reported. A failure
            // while reading the count is logged and has the same effect.
            if (Integer.parseInt(Build.VERSION.SDK) > 8) {
                numberOfCam = Camera.getNumberOfCameras();
            }
        } catch (Throwable e) {
            LogUtil.e(e.toString());
        }
        for (int i = 0; i < numberOfCam; i++) {
            try {
                Camera.CameraInfo info = new Camera.CameraInfo();
                // A camera whose info cannot be read is skipped, and the search continues.
                Camera.getCameraInfo(i, info);
                if (!checkBackCamera
                        && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return true;
                } else if (checkBackCamera
                        && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    return true;
                }
            } catch (Throwable t) {
            }
        }
        return false;
    }

    protected boolean hasCameraPermission() {
        if (PermissionUtil.checkPermission(context,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }
}
