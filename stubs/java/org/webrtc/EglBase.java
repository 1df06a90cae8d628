/*
 * STAND-IN for org.webrtc (a native media engine that cannot run here): the GL context holder.
 */
package org.webrtc;

public class EglBase {

    public interface Context {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return new Context() {
        };
    }

    public void release() {
    }
}
