/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): where a capturer sends its frames.
 */
package org.webrtc;

public class CapturerObserver {
}
