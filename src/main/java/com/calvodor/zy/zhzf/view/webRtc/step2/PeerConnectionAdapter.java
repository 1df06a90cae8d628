package com.calvodor.zy.zhzf.view.webRtc.step2;

import android.util.Log;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * Logs each peer-connection event under its tag; a subclass overrides the events it acts on.
 */
public class PeerConnectionAdapter implements PeerConnection.Observer {

    private final String tag;

    public PeerConnectionAdapter(String tag) {
        this.tag = "webRtc " + tag;
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Log.d(tag, "onIceCandidate " + iceCandidate.sdp);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d(tag, "onAddStream " + mediaStream.getId());
    }
}
