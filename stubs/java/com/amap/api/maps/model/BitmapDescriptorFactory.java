/*
 * STAND-IN: AMap 3D map SDK (com.amap.api.maps.model): marker icons.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }
}
