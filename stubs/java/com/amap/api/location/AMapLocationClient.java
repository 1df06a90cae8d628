/*
 * STAND-IN: AMap location SDK (com.amap.api.location), which needs an AMap key and AMap's servers.
 * The fixes come from Android's LocationManager (GPS and network providers), the address from
 * android.location.Geocoder; every answer reaches the listener on the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * One LocationListener serves both providers, so in once mode the first fix from either provider
 * stops both. The started flag drops any fix that arrives after stopLocation. The option object is
 * kept as given, so onceLocation and needAddress are read again at each fix, and interval at each
 * start.
 */
public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            if (!started) {
                return;
            }
            if (option.onceLocation) {
                stopLocation();
            }
            deliver(fix, option.needAddress);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        boolean any = false;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager != null && manager.isProviderEnabled(provider)) {
                    // The location mode is never read here and both providers are always asked,
                    // unlike AMap, whose device-only mode leaves network positioning out.
                    manager.requestLocationUpdates(provider, option.onceLocation ? 0 : option.interval, 0,
                            providerListener, Looper.getMainLooper());
                    any = true;
                }
            }
        } catch (SecurityException e) {
            fail(12, "缺少定位权限");
            return;
        }
        if (!any) {
            fail(13, "没有可用的定位源");
        }
    }

    public void stopLocation() {
        started = false;
        if (manager != null) {
            manager.removeUpdates(providerListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fail(int code, String info) {
        stopLocation();
        AMapLocation failed = new AMapLocation(code, info);
        main.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(failed);
            }
        });
    }

    /** The address is looked up off the main thread (Geocoder may go to the network). */
    private void deliver(Location fix, boolean needAddress) {
        AMapLocation location = new AMapLocation(fix);
        new Thread(() -> {
            if (needAddress && Geocoder.isPresent()) {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        location.setAddress(found.get(0));
                    }
                } catch (Exception ignored) {
                    // the fix still goes out, without its address
                }
            }
            main.post(() -> {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            });
        }).start();
    }
}
