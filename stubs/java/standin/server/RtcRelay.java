/*
 * STAND-IN (part of the stand-in server, see StandInServer): the video-call signalling relay.
 */
package standin.server;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class RtcRelay {

    static NanoWSD.WebSocket open(StandInServer server, NanoHTTPD.IHTTPSession handshake) {
        return new NanoWSD.WebSocket(handshake) {
            @Override
            protected void onOpen() {
            }

            @Override
            protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            }

            @Override
            protected void onMessage(NanoWSD.WebSocketFrame message) {
            }

            @Override
            protected void onPong(NanoWSD.WebSocketFrame pong) {
            }

            @Override
            protected void onException(IOException exception) {
            }
        };
    }
}
