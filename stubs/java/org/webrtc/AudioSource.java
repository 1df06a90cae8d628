/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): the microphone.
 */
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
