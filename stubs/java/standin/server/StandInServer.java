/*
 * STAND-IN: the app's servers cannot be had here. This one process plays both backends
 * (appLawCaseController.do and webRtcController.do for the law-case app, rest/appXLController for the
 * city-management module), keeps the uploaded files and relays the video-call signalling.
 * Everything is held in memory, seeded from seed.json beside this file; every answer is computed from that store.
 * Start it alone: mvn -B -q test-compile exec:java   (port 8500, or -Dexec.args=PORT)
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class StandInServer extends NanoWSD {

    /** Same values as the app's AppResultData. */
    public static final int SUCCESS = 200;
    public static final int FAILURE = 500;

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A request: its query and form parameters (decoded), its JSON body, headers and uploaded files. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers;
        public final Map<String, Upload> files = new HashMap<>();
        public String body;

        Request(Map<String, String> headers) {
            this.headers = headers;
        }

        public String param(String name) {
            return params.get(name);
        }

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(body, type);
        }
    }

    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** Answers a request with the data of a success envelope, or throws {@link Refused}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refusal: answered with a failure code and this message. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    /** An answer sent as it is, without the envelope. */
    public static class Raw {
        public final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    public final Store store;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Set<String> refusals = ConcurrentHashMap.newKeySet();
    /** The query string each controller?method was last called with, so a test can see what went into the address. */
    public final Map<String, String> lastQueries = new ConcurrentHashMap<>();
    private final RtcRelay rtcRelay;

    public StandInServer(int port) {
        super("127.0.0.1", port);
        store = new Store();
        LawCaseArea.register(this);
        RegisterArea.register(this);
        FlowArea.register(this);
        HomeArea.register(this);
        rtcRelay = RtcRelay.register(this);
        XlcgArea.register(this);
        XlcgTaskArea.register(this);
        EvidenceArea.register(this);
    }

    /** Registers a handler for {@code controller?method}, e.g. "appLawCaseController.do?login". */
    public void on(String controllerAndMethod, Handler handler) {
        handlers.put(controllerAndMethod, handler);
    }

    /** The next request for {@code controller?method} is refused, as a failing server would (for tests). */
    public void refuseNext(String controllerAndMethod) {
        refusals.add(controllerAndMethod);
    }

    /** scheme://host:port of this server, for the app's server.url setting. */
    public String url() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    /** Starts a server on a free port. */
    public static StandInServer startOnFreePort() throws IOException {
        StandInServer server = new StandInServer(0);
        server.start(0, true); // no read timeout: call sockets stay open while idle
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8500;
        StandInServer server = new StandInServer(port);
        server.start(0, false);
        System.out.println("stand-in server at " + server.url() + " (set -Dserver.url=" + server.url() + ")");
        Thread.currentThread().join();
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return rtcRelay.open(handshake);
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        try {
            String path = session.getUri();
            if (path.startsWith("/files/")) {
                Upload file = store.files.get(path.substring("/files/".length()));
                if (file == null) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no such file");
                }
                return newFixedLengthResponse(Response.Status.OK, mimeOf(file.fileName),
                        new ByteArrayInputStream(file.bytes), file.bytes.length);
            }
            String query = session.getQueryParameterString() == null ? "" : session.getQueryParameterString();
            Request request = new Request(session.getHeaders());
            String method = parseQuery(query, request.params);
            readBody(session, request);
            String controller = path.substring(path.lastIndexOf('/') + 1);
            lastQueries.put(controller + "?" + method, query);
            Handler handler = handlers.get(controller + "?" + method);
            if (refusals.remove(controller + "?" + method)) {
                return json(envelope(FAILURE, "服务器繁忙", null));
            }
            if (handler == null) {
                return json(envelope(FAILURE, "未知的接口：" + controller + "?" + method, null));
            }
            try {
                Object data = handler.handle(request);
                if (data instanceof Raw) {
                    return json(((Raw) data).body);
                }
                return json(envelope(SUCCESS, "成功", data));
            } catch (Refused refused) {
                return json(envelope(FAILURE, refused.getMessage(), null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return json(envelope(FAILURE, "服务器错误：" + e, null));
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    private static Response json(Object body) {
        String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", text);
    }

    /** Fills the parameters and returns the method: the first token without '='. */
    static String parseQuery(String query, Map<String, String> params) throws UnsupportedEncodingException {
        String method = "";
        for (String token : query.split("&")) {
            if (token.isEmpty()) {
                continue;
            }
            int eq = token.indexOf('=');
            if (eq < 0) {
                if (method.isEmpty()) {
                    method = URLDecoder.decode(token, "UTF-8");
                }
            } else {
                params.put(URLDecoder.decode(token.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(token.substring(eq + 1), "UTF-8"));
            }
        }
        return method;
    }

    private static void readBody(IHTTPSession session, Request request) throws IOException, ResponseException {
        if (session.getMethod() != Method.POST && session.getMethod() != Method.PUT) {
            return;
        }
        String contentType = session.getHeaders().getOrDefault("content-type", "");
        Map<String, String> tempFiles = new HashMap<>();
        session.parseBody(tempFiles);
        if (contentType.startsWith("multipart/") || contentType.startsWith("application/x-www-form-urlencoded")) {
            for (Map.Entry<String, java.util.List<String>> p : session.getParameters().entrySet()) {
                if (!p.getValue().isEmpty() && !tempFiles.containsKey(p.getKey())) {
                    request.params.putIfAbsent(p.getKey(), p.getValue().get(0));
                }
            }
            for (Map.Entry<String, String> f : tempFiles.entrySet()) {
                java.util.List<String> names = session.getParameters().get(f.getKey());
                String fileName = names == null || names.isEmpty() ? f.getKey() : names.get(0);
                request.files.put(f.getKey(), new Upload(fileName, Files.readAllBytes(Paths.get(f.getValue()))));
            }
        } else if (tempFiles.containsKey("postData")) {
            request.body = tempFiles.get("postData");
        }
    }

    private static String mimeOf(String fileName) {
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** The seed data: each top-level entry of seed.json. */
    static JsonObject loadSeed() {
        try (InputStreamReader reader = new InputStreamReader(
                StandInServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
