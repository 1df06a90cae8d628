/*
 * Carries the server's newest version as a numeric code, update notes and a download address.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * The newest app version the server offers.
 */
public class VersionEntity implements Serializable {

    /**
     * An int, so it can be compared directly against an installed version code. It stays 0 if
     * never set, which compares as older than any positive code.
     */
    private int versionCode;
    private String versionUpdateInfo;
    private String versionUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionUpdateInfo() {
        return versionUpdateInfo;
    }

    public void setVersionUpdateInfo(String versionUpdateInfo) {
        this.versionUpdateInfo = versionUpdateInfo;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }
}
