/*
 * Holds string labels for tracks and streams, plus the frame rate, capture size and volume that
 * the call activity passes to the camera capturer and to its local audio track.
 */
package com.calvodor.zy.zhzf.view.webRtc;

//高:640
//分辨率:640*480
public class Constant {
    public static final String VIDEO_TRACK_ID = "VIDEO_TRACK_ID";
    public static final String AUDIO_TRACK_ID = "AUDIO_TRACK_ID";
    public static final String LOCAL_VIDEO_STREAM = "LOCAL_VIDEO_STREAM";
    public static final String LOCAL_AUDIO_STREAM = "LOCAL_AUDIO_STREAM";
    public static final int VIDEO_FPS = 30;
    public static final int VIDEO_RESOLUTION_HEIGHT = 640;
    public static final int VIDEO_RESOLUTION_WIDTH = 480;

    public static final double VOLUME = 100f;
}
