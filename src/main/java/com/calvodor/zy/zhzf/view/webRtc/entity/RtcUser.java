package com.calvodor.zy.zhzf.view.webRtc.entity;

import java.io.Serializable;

/**
 * A user who is online for video calls, and the kind of device ("android", "pc") they are on.
 */
public class RtcUser implements Serializable {

    private String userId;
    private String userName;
    private String devType;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDevType() {
        return devType;
    }
}
