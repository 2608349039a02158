/*
 * Stand-in for AMap location (com.amap.api.location.AMapLocationClient). AMap's location service and the
 * device's GPS/Wi-Fi/cell data aren't here: the device's position is the system property amap.location
 * ("latitude,longitude", set by the pom for the tests and the start command). Each startLocation() answers
 * the listener once, on the main thread, with a fix there, its province, city, district and address those
 * of the nearest place of the place book; without the property, with a failed location
 * (ERROR_CODE_FAILURE_LOCATION).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItem;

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
                listener.onLocationChanged(locate());
            }
        });
    }

    private static AMapLocation locate() {
        String setting = System.getProperty("amap.location", "");
        if (!setting.matches("-?[0-9.]+,-?[0-9.]+")) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION,
                    "no location: GPS, Wi-Fi and cell information unavailable");
        }
        LatLonPoint here = new LatLonPoint(Double.parseDouble(setting.split(",")[0]), Double.parseDouble(setting.split(",")[1]));
        PoiItem nearest = null;
        for (PoiItem p : PlaceBook.all()) {
            if (nearest == null || here.distanceTo(p.getLatLonPoint()) < here.distanceTo(nearest.getLatLonPoint())) {
                nearest = p;
            }
        }
        return new AMapLocation(here.getLatitude(), here.getLongitude(), nearest.getProvinceName(), nearest.getCityName(),
                nearest.getAdName(), nearest.getSnippet());
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
