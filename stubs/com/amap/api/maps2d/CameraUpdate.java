/* Stand-in for the AMap (Gaode) 2D map SDK (com.amap.api.maps2d): a map view that keeps its camera and markers, without tiles; called members only. */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
