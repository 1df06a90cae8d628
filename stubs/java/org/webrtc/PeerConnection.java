/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): a peer connection that makes offers
 * and answers from its streams, takes the remote description, gathers one host candidate once its local description
 * is set, and hands on the remote stream once both descriptions are there. No media flows.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Every SdpObserver callback and onAddStream runs synchronously on the calling thread, unlike the
 * real engine, which reports on its own signaling thread. Only the single host candidate is sent
 * from a new thread.
 */
public class PeerConnection {

    public static class IceServer {
        public final String uri;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        /**
         * Username and password are dropped here; the real IceServer keeps them for TURN
         * authentication.
         */
        public IceServer(String uri, String username, String password) {
            this.uri = uri;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;

            Builder(String uri) {
                this.uri = uri;
            }

            public Builder setUsername(String username) {
                return this;
            }

            public Builder setPassword(String password) {
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(uri);
            }
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /**
     * Only two callbacks here; the real Observer also reports signaling, ICE connection and
     * gathering state changes, among others.
     */
    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);
    }

    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        localStreams.add(stream);
        return true;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null) {
            sdpObserver.onCreateFailure("no remote description");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        localDescription = description;
        sdpObserver.onSetSuccess();
        // candidates are gathered on their own thread, as the engine does
        new Thread(() -> observer.onIceCandidate(
                new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"))).start();
        connectIfReady();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        // Only a leading v=0 is checked, unlike the real engine, which parses the whole SDP.
        if (description.description == null || !description.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("invalid remote description");
            return;
        }
        remoteDescription = description;
        sdpObserver.onSetSuccess();
        connectIfReady();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (candidate == null || remoteDescription == null) {
            return false;
        }
        remoteCandidates.add(candidate);
        return true;
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public void close() {
        closed = true;
    }

    public void dispose() {
        close();
        localStreams.clear();
    }

    private void connectIfReady() {
        if (localDescription != null && remoteDescription != null && !closed) {
            MediaStream remote = new MediaStream("remote");
            remote.addTrack(new VideoTrack("remote-video"));
            observer.onAddStream(remote);
        }
    }

    private String sdp() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(System.identityHashCode(this))
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=msid:").append(stream.getId()).append(' ').append(track.id()).append("\r\n");
            }
            for (VideoTrack track : stream.videoTracks) {
                sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=msid:").append(stream.getId()).append(' ').append(track.id()).append("\r\n");
            }
        }
        return sdp.toString();
    }
}
