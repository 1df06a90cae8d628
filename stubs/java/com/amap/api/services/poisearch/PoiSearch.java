/*
 * STAND-IN: AMap search SDK (com.amap.api.services.poisearch), which needs an AMap key and AMap's
 * servers. Places are looked up with android.location.Geocoder: a keyword by name (in the query's
 * city, inside the bound when one is set), an empty keyword with a bound as the addresses around
 * its centre. The answer comes on the main thread with code 1000 (success) or 1900 and no places.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int SUCCESS = 1000;
    private static final int FAILED = 1900;

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<PoiItem> page = new ArrayList<>();
            int code = SUCCESS;
            try {
                List<Address> found = find(query.pageSize * (query.pageNum + 1));
                for (int i = query.pageSize * query.pageNum; found != null && i < found.size(); i++) {
                    page.add(toPoi(found.get(i)));
                }
            } catch (Exception e) {
                code = FAILED;
            }
            PoiResult result = new PoiResult(page);
            int answer = code;
            main.post(() -> {
                if (listener != null) {
                    listener.onPoiSearched(result, answer);
                }
            });
        }).start();
    }

    private List<Address> find(int max) throws Exception {
        if (!Geocoder.isPresent()) {
            throw new IllegalStateException("no geocoder");
        }
        Geocoder geocoder = new Geocoder(context);
        boolean noKey = query.key == null || query.key.trim().isEmpty();
        if (noKey && bound != null) {
            return geocoder.getFromLocation(bound.center.getLatitude(), bound.center.getLongitude(), max);
        }
        if (noKey) {
            return new ArrayList<>();
        }
        String name = (query.city == null ? "" : query.city + " ") + query.key.trim();
        if (bound == null) {
            return geocoder.getFromLocationName(name, max);
        }
        // the bound's circle as a box: 111 km per degree of latitude
        double dLat = bound.radius / 111000.0;
        double dLon = dLat / Math.max(0.01, Math.cos(Math.toRadians(bound.center.getLatitude())));
        return geocoder.getFromLocationName(name, max, bound.center.getLatitude() - dLat,
                bound.center.getLongitude() - dLon, bound.center.getLatitude() + dLat, bound.center.getLongitude() + dLon);
    }

    /** Title: the place's name; snippet: its street and number; then province, city and district. */
    private static PoiItem toPoi(Address a) {
        String street = nn(a.getThoroughfare()) + nn(a.getSubThoroughfare());
        String line = a.getMaxAddressLineIndex() >= 0 ? nn(a.getAddressLine(0)) : "";
        String title = a.getFeatureName() != null ? a.getFeatureName() : line;
        return new PoiItem(new LatLonPoint(a.getLatitude(), a.getLongitude()), title, street.isEmpty() ? line : street,
                nn(a.getAdminArea()), nn(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea()), nn(a.getSubLocality()));
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        final String key;
        final String city;
        int pageSize = 20;
        int pageNum = 0;

        /** The type of place is not told apart here. */
        public Query(String key, String type, String city) {
            this.key = key;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }
}
