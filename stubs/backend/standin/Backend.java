/*
 * Stand-in for the app's backend server, which can't be had here. A plain HTTP server on
 * 127.0.0.1 that answers each call from a data folder, records what it was sent, serves files for
 * GET URLs, and relays chat-room messages over WebSocket. The data folder's format is in README.md.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public final class Backend {

    /** One call the server received: over HTTP, or a chat message over WebSocket (method "WS"). */
    public static final class Request {
        public final String method;
        public final String path;
        public final String apiName;
        public final String body;
        /** The body's JSON fields (or form fields), with the query string's. */
        public final JSONObject fields;

        Request(String method, String path, String apiName, String body, JSONObject fields) {
            this.method = method;
            this.path = path;
            this.apiName = apiName;
            this.body = body;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + apiName + " " + body;
        }
    }

    private final File data;
    private final File log;
    private final HttpServer http;
    private final Relay relay;
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /** The followed ids by type that deviceAttentionSynch answers (its mapListId); null: the data file's. */
    private JSONObject follows;

    private Backend(File data, int port) throws IOException {
        this.data = data;
        this.log = new File(System.getProperty("backend.log", "target/backend-requests.log"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        relay = new Relay();
    }

    /** Starts the server on the given port (0: a free one) with replies from the data folder. */
    public static Backend start(File data, int port) throws IOException {
        Backend backend = new Backend(data, port);
        backend.http.start();
        backend.relay.startAndWait();
        return backend;
    }

    /** The base URL for the app's {@code serverAddress}, e.g. {@code http://127.0.0.1:40123}. */
    public String url() {
        return "http://" + host();
    }

    public String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /** host:port of the chat-room WebSocket relay (a room's {@code domain}). */
    public String wsHost() {
        return "127.0.0.1:" + relay.getPort();
    }

    /** Answers {@code apiName} with this JSON instead of the data folder's file, until reset(). */
    public void reply(String apiName, String json) {
        replies.put(apiName, json);
    }

    /** Forgets the recorded requests, the replies given by reply() and the follows changed since the start. */
    public synchronized void reset() {
        requests.clear();
        replies.clear();
        follows = null;
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<Request> requests(String apiName) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) {
            if (apiName.equals(r.apiName)) list.add(r);
        }
        return list;
    }

    /** The latest request for apiName, or null. */
    public synchronized Request last(String apiName) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (apiName.equals(requests.get(i).apiName)) return requests.get(i);
        }
        return null;
    }

    /** Sends a message from the server to every member of a chat room. */
    public void sendToRoom(String room, String message) {
        relay.send(room, null, message);
    }

    public void stop() {
        http.stop(0);
        try {
            relay.stop(500);
        } catch (InterruptedException ignored) {
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject fields = fields(body, ex.getRequestURI().getRawQuery());
            String apiName = fields.getString("apiName");
            if (apiName == null) apiName = path.substring(path.lastIndexOf('/') + 1);
            record(new Request(ex.getRequestMethod(), path, apiName, body, fields));

            File file = new File(data, "files" + path);
            if ("GET".equals(ex.getRequestMethod()) && file.isFile() && inside(file)) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
                return;
            }
            if ("deviceAttention".equals(apiName)) follow(fields);
            String saved = savedType(apiName, fields.getString("sportType"));
            if (saved != null) save(apiName, saved, fields);
            String reply = answer(apiName, fields);
            if ("deviceAttentionSynch".equals(apiName) && !replies.containsKey(apiName) && reply != null) reply = withFollows(reply);
            if (reply == null && "GET".equals(ex.getRequestMethod()) && fields.getString("apiName") == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (reply == null) reply = "{\"code\":0,\"msg\":\"unknown call\"}";
            send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The reply for a call: given by reply(), else from api/<apiName>.json; null when neither. */
    private String answer(String apiName, JSONObject fields) throws IOException {
        String text = replies.get(apiName);
        if (text == null) {
            File file = new File(data, "api/" + apiName + ".json");
            if (!file.isFile() || !inside(file)) return null;
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        text = echo(text.replace("${base}", url()).replace("${host}", host()).replace("${ws}", wsHost()), fields);
        Object parsed = JSON.parse(text, Feature.OrderedField);
        if (!(parsed instanceof JSONObject)) return text;
        JSONObject file = (JSONObject) parsed;
        if (!file.containsKey("cases") && !file.containsKey("default")) return text;
        JSONArray cases = file.getJSONArray("cases");
        if (cases != null) {
            for (Object o : cases) {
                JSONObject c = (JSONObject) o;
                JSONObject only = c.getJSONObject("only");
                Object ids = only == null ? null : fields.get(only.getString("in"));
                if (!matches(c.getJSONObject("when"), fields) || only != null && !(ids instanceof List)) continue;
                if (only != null) keepOnly(c.getJSONObject("reply"), only, (List<?>) ids);
                return JSON.toJSONString(c.get("reply"));
            }
        }
        return file.containsKey("default") ? JSON.toJSONString(file.get("default")) : null;
    }

    /** The follows: the data file's deviceAttentionSynch mapListId until a deviceAttention changes them. */
    private synchronized JSONObject follows() throws IOException {
        if (follows == null) {
            File file = new File(data, "api/deviceAttentionSynch.json");
            JSONObject synch = file.isFile() ? JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
            JSONObject map = synch == null || synch.getJSONObject("data") == null ? null : synch.getJSONObject("data").getJSONObject("mapListId");
            follows = map == null ? new JSONObject() : map;
        }
        return follows;
    }

    /**
     * The follow type a manager's list call saves its ids as (a collection tab asks with the same ids):
     * leagues (no sportType) 3; teams 5 and 6, players 7 and 8 by sportType 1 and 2; else null.
     */
    private static String savedType(String apiName, String sportType) {
        boolean football = "1".equals(sportType), basketball = "2".equals(sportType);
        switch (apiName) {
            case "memberAttentionLeagueList": return sportType == null ? "3" : null;
            case "memberAttentionTeamList": return football ? "5" : basketball ? "6" : null;
            case "memberAttentionPlayerList": return football ? "7" : basketball ? "8" : null;
            default: return null;
        }
    }

    /** A manager's list (leagueIdList, teamIdList or playerIdList), as the manager saves it, is its type's follows. */
    private synchronized void save(String apiName, String type, JSONObject fields) throws IOException {
        String kind = apiName.substring("memberAttention".length(), apiName.length() - "List".length());
        JSONArray ids = fields.getJSONArray(kind.toLowerCase() + "IdList");
        if (ids != null) follows().put(type, ids);
    }

    /** The data file's deviceAttentionSynch reply with the follows as its mapListId. */
    private synchronized String withFollows(String reply) throws IOException {
        JSONObject synch = JSON.parseObject(reply, Feature.OrderedField);
        synch.getJSONObject("data").put("mapListId", follows());
        return synch.toJSONString();
    }

    /** A deviceAttention: operType 1 adds the ids of each type in attentionMap to the follows, 2 removes them. */
    private synchronized void follow(JSONObject fields) throws IOException {
        JSONObject map = fields.getJSONObject("attentionMap");
        int operType = fields.getIntValue("operType");
        if (map == null || operType != 1 && operType != 2) return;
        for (String type : map.keySet()) {
            JSONArray ids = follows().getJSONArray(type);
            if (ids == null) follows().put(type, ids = new JSONArray());
            for (Object id : map.getJSONArray(type)) {
                String text = String.valueOf(id);
                if (operType == 2) ids.removeIf(one -> String.valueOf(one).equals(text));
                else if (ids.stream().noneMatch(one -> String.valueOf(one).equals(text))) ids.add(id);
            }
        }
    }

    private static final Pattern REQUEST_FIELD = Pattern.compile("\"\\$\\{request\\.(\\w+)}\"");

    /** A reply's value "${request.name}" becomes the request's field of that name (as the server echoes it). */
    private static String echo(String reply, JSONObject fields) {
        Matcher m = REQUEST_FIELD.matcher(reply);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(JSON.toJSONString(fields.get(m.group(1)))));
        return m.appendTail(out).toString();
    }

    private static boolean matches(JSONObject when, JSONObject fields) {
        if (when == null) return true;
        for (Map.Entry<String, Object> e : when.entrySet()) {
            if (!String.valueOf(e.getValue()).equals(String.valueOf(fields.get(e.getKey())))) return false;
        }
        return true;
    }

    /** Keeps the items of the reply's list at only.list (a dotted path) whose only.key is among ids, as text. */
    private static void keepOnly(JSONObject reply, JSONObject only, List<?> ids) {
        Object list = reply;
        for (String name : only.getString("list").split("\\.")) list = ((JSONObject) list).get(name);
        List<String> wanted = new ArrayList<>();
        for (Object id : ids) wanted.add(String.valueOf(id));
        ((JSONArray) list).removeIf(item -> !wanted.contains(String.valueOf(((JSONObject) item).get(only.getString("key")))));
    }

    /** A JSON body's fields, else form fields; the query string's are added. */
    private static JSONObject fields(String body, String query) {
        JSONObject fields = new JSONObject();
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            try {
                fields.putAll(JSON.parseObject(trimmed));
            } catch (RuntimeException ignored) {
            }
        } else {
            form(trimmed, fields);
        }
        if (query != null) form(query, fields);
        return fields;
    }

    private static void form(String text, JSONObject into) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private boolean inside(File file) throws IOException {
        return file.getCanonicalPath().startsWith(data.getCanonicalPath() + File.separator);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized void record(Request r) {
        requests.add(r);
        File dir = log.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (PrintWriter w = new PrintWriter(new FileWriter(log, StandardCharsets.UTF_8, true))) {
            w.println(r);
        } catch (IOException ignored) {
        }
    }

    /**
     * Chat-room relay. The app opens {@code ws://<domain>/chatroomServer/<token>/<roomId>/<lang>};
     * the room is that roomId (for other paths, the whole path). A message goes to the room's
     * other members.
     */
    private final class Relay extends WebSocketServer {
        private final CountDownLatch started = new CountDownLatch(1);

        Relay() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        void startAndWait() {
            start();
            try {
                started.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor();
            int q = path.indexOf('?');
            if (q >= 0) path = path.substring(0, q);
            String[] parts = path.split("/");
            conn.setAttachment(parts.length > 3 && "chatroomServer".equals(parts[1]) ? parts[3] : path);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            String room = conn.getAttachment();
            record(new Request("WS", room, null, message, new JSONObject()));
            send(room, conn, message);
        }

        void send(String room, WebSocket from, String message) {
            for (WebSocket c : getConnections()) {
                if (c != from && room.equals(c.getAttachment()) && c.isOpen()) c.send(message);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Runs by itself: {@code Backend [dataFolder] [port]}. */
    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 ? args[0] : "stubs/backend/data");
        Backend backend = start(data, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("backend " + backend.url() + " (chat relay ws://" + backend.wsHost()
                + ") answering from " + data.getAbsolutePath());
        Thread.currentThread().join();
    }
}
