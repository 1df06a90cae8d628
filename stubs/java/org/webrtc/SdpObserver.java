/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): the answers of description calls.
 */
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription description);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
