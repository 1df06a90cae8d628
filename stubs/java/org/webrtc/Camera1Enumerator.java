/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): the device's cameras: a front one and
 * a back one.
 */
package org.webrtc;

public class Camera1Enumerator {

    public Camera1Enumerator(boolean captureToTexture) {
    }

    public String[] getDeviceNames() {
        return new String[]{"front", "back"};
    }

    public boolean isFrontFacing(String deviceName) {
        return "front".equals(deviceName);
    }

    public boolean isBackFacing(String deviceName) {
        return "back".equals(deviceName);
    }

    public CameraVideoCapturer createCapturer(String deviceName, Object eventsHandler) {
        return new CameraVideoCapturer(deviceName);
    }
}
