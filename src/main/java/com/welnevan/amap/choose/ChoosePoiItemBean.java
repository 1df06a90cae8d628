/*
 * Copies the title, address text, coordinates and region names of a picked map place into final
 * fields. The result can travel as a Serializable extra and needs no map classes on the receiving
 * side.
 */
package com.welnevan.amap.choose;

import com.amap.api.services.core.PoiItem;

import java.io.Serializable;

/**
 * The place picked on SearchMainActivity, as it is handed back under the extra "choosePoiItem".
 */
public class ChoosePoiItemBean implements Serializable {
    private final String title;
    private final String snippet;
    private final double lat;
    private final double lon;
    private final String provinceName;
    private final String cityName;
    private final String adName;

    /**
     * All values are read once, here. The point's latitude and longitude are read directly, so the
     * item is expected to carry a point.
     */
    public ChoosePoiItemBean(PoiItem item) {
        title = item.getTitle();
        snippet = item.getSnippet();
        lat = item.getLatLonPoint().getLatitude();
        lon = item.getLatLonPoint().getLongitude();
        provinceName = item.getProvinceName();
        cityName = item.getCityName();
        adName = item.getAdName();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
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
}
