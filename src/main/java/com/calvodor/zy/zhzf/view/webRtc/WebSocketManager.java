package com.calvodor.zy.zhzf.view.webRtc;

import com.calvodor.zy.zhzf.view.webRtc.entity.RtcMessage;
import com.google.gson.Gson;
import com.welnevan.rxretrofit.RxRetrofit;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;

/**
 * The one signalling socket of the app: connects as a user, sends RtcMessages as JSON and posts every message it
 * receives to EventBus as an RtcMessage.
 */
public class WebSocketManager {

    private static WebSocketManager instance;

    private final Gson gson = new Gson();
    private JWebSocketClient client;

    public static synchronized WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    public boolean isConnected() {
        return client != null && client.isOpen();
    }

    /**
     * @param hostPort the signalling server's host:port; the server.url setting takes its place when set
     */
    public void doConnect(String hostPort, String userId) {
        String address = RxRetrofit.serverUrl("wss://" + hostPort + "/websocket/" + userId).replaceFirst("^http", "ws");
        if (client != null) {
            client.closeConnect(client);
        }
        client = new JWebSocketClient(URI.create(address)) {
            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                EventBus.getDefault().post(gson.fromJson(message, RtcMessage.class));
            }
        };
        client.connect();
    }

    public void socketSend(RtcMessage message) {
        if (isConnected()) {
            client.send(gson.toJson(message));
        }
    }
}
