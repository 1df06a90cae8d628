/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): a camera capturer; it knows which
 * camera it uses and whether it captures. No frames are made.
 */
package org.webrtc;

public class CameraVideoCapturer {

    private String deviceName;
    private boolean capturing;

    CameraVideoCapturer(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isScreencast() {
        return false;
    }

    public void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver observer) {
    }

    public void startCapture(int width, int height, int framerate) {
        capturing = true;
    }

    public void stopCapture() {
        capturing = false;
    }

    public void dispose() {
        stopCapture();
    }

    public void switchCamera(Object switchEventsHandler) {
        deviceName = "front".equals(deviceName) ? "back" : "front";
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isCapturing() {
        return capturing;
    }
}
