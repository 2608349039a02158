/*
 * Stand-in for AMap location (com.amap.api.location.AMapLocationClient). AMap's location service and the
 * device's GPS/Wi-Fi/cell data aren't here, so the client never gets a fix: each startLocation() answers
 * the listener, on the main thread, with a failed location (ERROR_CODE_FAILURE_LOCATION).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        main.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION,
                        "no location: GPS, Wi-Fi and cell information unavailable"));
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
