/*
 * STAND-IN: AMap location SDK (com.amap.api.location): a fix with its address and error code
 * (0 = success). Like AMap's, it is an android.location.Location.
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode = 0;
    private String errorInfo = "success";
    private String address = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String cityCode = "";

    public AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** Fills the address parts from a Geocoder answer. Geocoder has no city codes, so the city's name stands for it. */
    void setAddress(Address a) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
            line.append(a.getAddressLine(i));
        }
        address = line.toString();
        province = orEmpty(a.getAdminArea());
        city = orEmpty(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
        district = orEmpty(a.getSubLocality());
        cityCode = city;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    /** '#'-separated key=value segments, as AMap writes them. */
    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#province=" + province
                + "#city=" + city + "#district=" + district + "#cityCode=" + cityCode + "#address=" + address
                + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
