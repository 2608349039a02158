/* Stand-in for the AMap (Gaode) search SDK (com.amap.api.services): a small map service on this machine that searches the place book in PlaceBook; called members only. */
package com.amap.api.services.core;

/** A city that holds results for a search that found none in the city asked for. */
public class SuggestionCity {
    private final String cityName;
    private final int suggestionNum;

    public SuggestionCity(String cityName, int suggestionNum) {
        this.cityName = cityName;
        this.suggestionNum = suggestionNum;
    }

    public String getCityName() {
        return cityName;
    }

    public int getSuggestionNum() {
        return suggestionNum;
    }
}
