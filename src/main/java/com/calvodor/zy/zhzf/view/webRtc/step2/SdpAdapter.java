/*
 * Gives every SdpObserver callback a logging body, so a subclass or anonymous class overrides only
 * the callbacks it acts on. Failures log at error level and successes at debug.
 */
package com.calvodor.zy.zhzf.view.webRtc.step2;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Logs each description event under its tag; a subclass overrides the events it acts on.
 */
public class SdpAdapter implements SdpObserver {

    private final String tag;

    /**
     * Prefixes the tag with "webRtc " so every line from these observers can be filtered by one
     * prefix.
     */
    public SdpAdapter(String tag) {
        this.tag = "webRtc " + tag;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Log.d(tag, "onCreateSuccess " + sessionDescription.type);
    }

    @Override
    public void onSetSuccess() {
        Log.d(tag, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.e(tag, "onCreateFailure " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.e(tag, "onSetFailure " + error);
    }
}
