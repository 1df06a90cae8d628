/*
 * STAND-IN: AMap 3D map SDK (com.amap.api.maps), which needs an AMap key and native map drawing.
 * The map here keeps its camera (target and zoom), its markers and the user's location dot, and
 * starts and stops the location source as AMap does.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    LatLng target;
    float zoom = 10;
    LatLng myLocation;
    final List<MarkerOptions> markers = new ArrayList<>();

    AMap(MapView view) {
        this.view = view;
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    /** On: the source is activated and each fix moves the location dot; the first one also centres the camera. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled || locationSource == null) {
            myLocationEnabled = enabled && locationSource != null;
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            locationSource.activate(this::onMyLocation);
        } else {
            locationSource.deactivate();
        }
    }

    private void onMyLocation(Location location) {
        boolean first = myLocation == null;
        myLocation = new LatLng(location.getLatitude(), location.getLongitude());
        if (first) {
            target = myLocation;
        }
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        view.invalidate();
    }

    /** No animation here: the camera is where it ends. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Removes the markers; the location dot goes too unless it is kept. */
    public void clear(boolean keepMyLocation) {
        markers.clear();
        if (!keepMyLocation) {
            myLocation = null;
        }
        view.invalidate();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    void save(Bundle out) {
        if (target != null) {
            out.putDoubleArray("amap.target", new double[]{target.latitude, target.longitude});
        }
        out.putFloat("amap.zoom", zoom);
    }

    void restore(Bundle in) {
        double[] t = in.getDoubleArray("amap.target");
        if (t != null) {
            target = new LatLng(t[0], t[1]);
        }
        zoom = in.getFloat("amap.zoom", zoom);
    }

    void destroy() {
        setMyLocationEnabled(false);
    }
}
