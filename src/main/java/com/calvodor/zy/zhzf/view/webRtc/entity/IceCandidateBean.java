package com.calvodor.zy.zhzf.view.webRtc.entity;

/**
 * A peer's ICE candidate as it arrives: the line is under "sdp" from an android peer, under "candidate" from a pc.
 */
public class IceCandidateBean {

    private String sdpMid;
    private int sdpMLineIndex;
    private String sdp;
    private String candidate;

    public String getSdpMid() {
        return sdpMid;
    }

    public int getSdpMLineIndex() {
        return sdpMLineIndex;
    }

    public String getSdp() {
        return sdp;
    }

    public String getCandidate() {
        return candidate;
    }
}
