/* Stand-in for the AMap (Gaode) search SDK (com.amap.api.services): a small map service on this machine that searches the place book in PlaceBook; called members only. */
package com.amap.api.services.core;

public class LatLonPoint {
    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Great-circle distance in metres. */
    public double distanceTo(LatLonPoint other) {
        double r = 6371000, la1 = Math.toRadians(latitude), la2 = Math.toRadians(other.latitude);
        double dla = la2 - la1, dlo = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
