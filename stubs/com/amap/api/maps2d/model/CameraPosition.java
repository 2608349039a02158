/* Stand-in for the AMap (Gaode) 2D map SDK (com.amap.api.maps2d): a map view that keeps its camera and markers, without tiles; called members only. */
package com.amap.api.maps2d.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
