/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): what a video track is shown in.
 */
package org.webrtc;

public interface VideoSink {
}
