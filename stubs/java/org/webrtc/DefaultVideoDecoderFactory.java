/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): the video decoders.
 */
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context context) {
    }
}
