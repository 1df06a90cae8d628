package com.calvodor.zy.zhzf.view.webRtc.entity;

/**
 * A peer's session description as it arrives: {type, description} from an android peer, {type, sdp} from a pc.
 */
public class SessionDescriptionBean {

    private String type;
    private String description;
    private String sdp;

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getSdp() {
        return sdp;
    }
}
