/* Stand-in for the VCamera (Miaopai/yixia) native recording SDK (com.yixia): a camera recorder that keeps the recorded parts and their times; called members only. */
package com.yixia.camera.util;

import android.os.Build;

public class DeviceUtils {
    public static boolean hasICS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
