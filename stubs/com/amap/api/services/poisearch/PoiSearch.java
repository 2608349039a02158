/* Stand-in for the AMap (Gaode) search SDK (com.amap.api.services): a small map service on this machine that searches the place book in PlaceBook; called members only. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the place book: a place matches when its name or address holds the keyword, its type code,
 * type name or top-level category name is one of the "|"-separated types, it lies in the city (with
 * setCityLimit) and within the bound; results near the bound's centre come first; pages count from 0. The answer comes on the
 * main thread with code 1000, as the SDK's does.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String type;
        final String city;
        int pageSize = 20;
        int pageNum;
        boolean cityLimit;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public void setPageNum(int num) {
            pageNum = num;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setCityLimit(boolean limit) {
            cityLimit = limit;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /**
         * isDistanceSort is ignored here: searchPOIAsyn sorts by distance from the centre whenever
         * a bound is set, whereas in AMap this flag chooses whether results are sorted by
         * distance.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final List<PoiItem> found = new ArrayList<>();
        List<String> types = query.type.isEmpty() ? null : Arrays.asList(query.type.split("\\|"));
        for (PoiItem item : PlaceBook.all()) {
            boolean keyword = query.keyword.isEmpty() || item.getTitle().contains(query.keyword) || item.getSnippet().contains(query.keyword);
            boolean type = types == null || types.contains(item.getTypeCode()) || types.contains(item.getTypeDes())
                    || types.contains(PlaceBook.category(item.getTypeCode()));
            boolean city = !query.cityLimit || query.city.isEmpty() || item.getCityName().startsWith(query.city) || query.city.startsWith(item.getCityName());
            boolean near = bound == null || bound.center.distanceTo(item.getLatLonPoint()) <= bound.radius;
            if (keyword && type && city && near) {
                found.add(item);
            }
        }
        if (bound != null) {
            found.sort((a, b) -> Double.compare(bound.center.distanceTo(a.getLatLonPoint()), bound.center.distanceTo(b.getLatLonPoint())));
        }
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (found.isEmpty() && query.cityLimit) {
            Map<String, Integer> cities = new LinkedHashMap<>();
            for (PoiItem item : PlaceBook.all()) {
                boolean keyword = query.keyword.isEmpty() || item.getTitle().contains(query.keyword) || item.getSnippet().contains(query.keyword);
                boolean type = types == null || types.contains(item.getTypeCode()) || types.contains(item.getTypeDes())
                        || types.contains(PlaceBook.category(item.getTypeCode()));
                if (keyword && type) {
                    cities.merge(item.getCityName(), 1, Integer::sum);
                }
            }
            for (Map.Entry<String, Integer> e : cities.entrySet()) {
                suggestions.add(new SuggestionCity(e.getKey(), e.getValue()));
            }
        }
        final PoiResult result = new PoiResult(query, new ArrayList<>(found.subList(from, to)), suggestions);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The code passed is always 1000, so this stub never reports the error codes
                    // AMap's search can give.
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }
}
