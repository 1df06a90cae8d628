/*
 * STAND-IN: AMap 3D map SDK (com.amap.api.maps.model): a marker's icon; the stand-in map draws
 * every marker as a red dot.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
