/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): a renderer shown as a plain view.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SurfaceViewRenderer extends View implements VideoSink {

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }

    public void init(EglBase.Context sharedContext, Object rendererEvents) {
    }

    public void release() {
    }
}
