/*
 * STAND-IN: AMap search SDK (com.amap.api.services.poisearch), which needs an AMap key and AMap's
 * servers. Places are looked up with android.location.Geocoder: a keyword by name (in the query's
 * city; with a bound, only those inside it), an empty keyword with a bound as the addresses around
 * its centre. The answer comes on the main thread with code 1000 (success) or 1900 and no places.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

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
                // Geocoder has no paging, unlike AMap's server-side pages. The first pageSize ×
                // (pageNum + 1) addresses are fetched, and the last pageSize of them are kept: a
                // size of 20 at page 1 asks for 40 and keeps positions 20 to 39.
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
        if (query.key == null || query.key.trim().isEmpty()) {
            return bound == null ? new ArrayList<>()
                    : lookup(null, bound.center.getLatitude(), bound.center.getLongitude(), max);
        }
        List<Address> found = lookup((query.city == null ? "" : query.city + " ") + query.key.trim(), 0, 0, max);
        // With both a keyword and a bound, places are found by name over the whole city. Those
        // more than radius metres from the centre are then dropped here, so a page can hold fewer
        // than pageSize. AMap runs such a search inside the bound on its servers.
        if (bound != null) {
            float[] metres = new float[1];
            for (int i = found.size() - 1; i >= 0; i--) {
                Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                        found.get(i).getLatitude(), found.get(i).getLongitude(), metres);
                if (metres[0] > bound.radius) {
                    found.remove(i);
                }
            }
        }
        return found;
    }

    /** By name, or (name null) around a point; Android 13 and later answer through a listener. */
    @SuppressWarnings("deprecation")
    private List<Address> lookup(String name, double lat, double lon, int max) throws Exception {
        Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT < 33) {
            List<Address> found = name == null ? geocoder.getFromLocation(lat, lon, max) : geocoder.getFromLocationName(name, max);
            return found == null ? new ArrayList<>() : new ArrayList<>(found);
        }
        CompletableFuture<List<Address>> answer = new CompletableFuture<>();
        Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                answer.complete(new ArrayList<>(addresses));
            }

            @Override
            public void onError(String message) {
                answer.completeExceptionally(new IOException(message));
            }
        };
        if (name == null) {
            geocoder.getFromLocation(lat, lon, max, listener);
        } else {
            geocoder.getFromLocationName(name, max, listener);
        }
        return answer.get(30, TimeUnit.SECONDS);
    }

    /** Title: the place's name; snippet: its street and number; then province, city and district. */
    private static PoiItem toPoi(Address a) {
        String street = orEmpty(a.getThoroughfare()) + orEmpty(a.getSubThoroughfare());
        String line = a.getMaxAddressLineIndex() >= 0 ? orEmpty(a.getAddressLine(0)) : "";
        String title = a.getFeatureName() != null ? a.getFeatureName() : line;
        return new PoiItem(new LatLonPoint(a.getLatitude(), a.getLongitude()), title, street.isEmpty() ? line : street,
                orEmpty(a.getAdminArea()), orEmpty(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea()), orEmpty(a.getSubLocality()));
    }

    private static String orEmpty(String s) {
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
