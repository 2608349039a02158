/* Stand-in for the AMap (Gaode) search SDK (com.amap.api.services): a small map service on this machine that searches the place book in PlaceBook; called members only. */
package com.amap.api.services.core;

public class PoiItem {
    final String title;
    final String snippet;
    final String typeCode;
    final String typeDes;
    final String provinceName;
    final String cityName;
    final String adName;
    final LatLonPoint point;

    /**
     * This constructor is package-private and also takes the type, province, city and district,
     * unlike AMap's public PoiItem(id, point, title, snippet) constructor.
     */
    PoiItem(String title, String snippet, String typeCode, String typeDes, String provinceName, String cityName, String adName, LatLonPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.typeCode = typeCode;
        this.typeDes = typeDes;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
