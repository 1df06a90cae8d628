/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): a video track; it keeps the views it is shown in.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack {

    private final String id;
    public final List<VideoSink> sinks = new ArrayList<>();

    VideoTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }
}
