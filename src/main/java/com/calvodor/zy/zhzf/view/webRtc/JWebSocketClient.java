/*
 * A WebSocket client for one server URI that uses the RFC 6455 protocol; its open, message, close
 * and error callbacks each only write a log line, so received text is not acted on here.
 */
package com.calvodor.zy.zhzf.view.webRtc;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "onError()");
    }

    // 关闭连接
    public void closeConnect(JWebSocketClient client) {
        // closeConnect acts on the client passed in; a null argument does nothing, and an
        // exception from close is printed instead of reaching the caller.
        if (client != null) {
            try {
                client.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
