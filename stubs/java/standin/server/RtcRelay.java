/*
 * STAND-IN (part of the stand-in server, see StandInServer): the video-call signalling relay and its online list.
 * A client connects at ws://HOST:PORT/<any path>/{userId} (or ?userId=); each JSON message is forwarded to the socket
 * of its "toUser", with "device" set to the sender's device type where the sender left it out.
 */
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class RtcRelay {

    static class Client extends NanoWSD.WebSocket {
        final Map<String, Client> online;
        final String userId;
        final String devType;

        Client(NanoHTTPD.IHTTPSession handshake, Map<String, Client> online) {
            super(handshake);
            this.online = online;
            String id = handshake.getParms().get("userId");
            if (id == null) {
                String uri = handshake.getUri();
                id = uri.substring(uri.lastIndexOf('/') + 1);
            }
            this.userId = id;
            String type = handshake.getParms().get("devType");
            this.devType = type == null ? "android" : type;
        }

        @Override
        protected void onOpen() {
            Client old = online.put(userId, this);
            if (old != null && old != this) {
                try {
                    old.close(NanoWSD.WebSocketFrame.CloseCode.NormalClosure, "replaced", false);
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            online.remove(userId, this);
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame frame) {
            JsonObject message = new JsonParser().parse(frame.getTextPayload()).getAsJsonObject();
            if (!message.has("device") || message.get("device").isJsonNull()) {
                message.addProperty("device", devType);
            }
            message.addProperty("fromUser", userId);
            Client to = message.has("toUser") ? online.get(message.get("toUser").getAsString()) : null;
            if (to != null) {
                try {
                    to.send(message.toString());
                } catch (IOException e) {
                    online.remove(to.userId, to);
                }
            }
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            online.remove(userId, this);
        }
    }

    /** Registers getOnlineUsers and returns the relay that StandInServer opens sockets through. */
    static RtcRelay register(StandInServer server) {
        RtcRelay relay = new RtcRelay(server);
        server.on("webRtcController.do?getOnlineUsers", request -> relay.onlineUsers());
        return relay;
    }

    private final StandInServer server;
    private final Map<String, Client> online = new ConcurrentHashMap<>();

    private RtcRelay(StandInServer server) {
        this.server = server;
    }

    NanoWSD.WebSocket open(NanoHTTPD.IHTTPSession handshake) {
        return new Client(handshake, online);
    }

    List<JsonObject> onlineUsers() {
        List<JsonObject> users = new ArrayList<>();
        for (Client client : online.values()) {
            if (!client.isOpen()) {
                continue;
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", client.userId);
            JsonObject known = server.store.user(client.userId);
            user.addProperty("userName", known == null ? client.userId : Store.str(known, "realName"));
            user.addProperty("devType", client.devType);
            users.add(user);
        }
        return users;
    }
}
