/* Stand-in for the AMap (Gaode) search SDK (com.amap.api.services): a small map service on this machine that searches the place book in PlaceBook; called members only. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItem;

/**
 * Reverse geocoding over the place book: the address of the nearest place within the query's radius
 * (code 1000), or no address when none lies that near. Answers on the main thread.
 */
public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem nearest = null;
        double best = query.radius;
        for (PoiItem item : PlaceBook.all()) {
            double d = query.point.distanceTo(item.getLatLonPoint());
            if (d <= best) {
                best = d;
                nearest = item;
            }
        }
        final RegeocodeResult result = new RegeocodeResult(nearest == null ? null
                : new RegeocodeAddress(nearest.getProvinceName() + nearest.getCityName() + nearest.getAdName() + nearest.getSnippet() + nearest.getTitle()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }
}
