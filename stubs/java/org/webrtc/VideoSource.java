/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): a video source fed by a capturer.
 */
package org.webrtc;

public class VideoSource {

    public CapturerObserver getCapturerObserver() {
        return new CapturerObserver();
    }

    public void dispose() {
    }
}
