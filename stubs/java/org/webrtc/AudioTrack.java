/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): an audio track.
 */
package org.webrtc;

public class AudioTrack {

    private final String id;
    private boolean enabled = true;

    AudioTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public void setVolume(double volume) {
    }

    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }

    public boolean enabled() {
        return enabled;
    }
}
