/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): the capture thread's helper.
 */
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
