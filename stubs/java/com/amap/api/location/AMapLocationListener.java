/*
 * STAND-IN: AMap location SDK (com.amap.api.location), which needs an AMap key and AMap's servers.
 * Here a fix comes from Android's LocationManager and its address from android.location.Geocoder.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
