// Stand-in for the smart-lock REST server (not available here): a small HTTP server on this machine's
// loopback interface, on a free port, answering the paths the app's Retrofit interfaces call in the
// app's envelope {flag, msg, data, pagination}. The endpoints live in area classes (UserEndpoints, ...)
// that keep their state in memory; each reply is computed from what earlier calls stored.
package com.zalmerio.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class SherlockServer {
    /** Success flag of the envelope. */
    public static final String OK = "1";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer mServer;
    private final Map<String, Endpoint> mEndpoints = new HashMap<>();
    private volatile boolean mOffline;
    private final Map<String, FileEndpoint> mFiles = new HashMap<>();
    private final Map<String, String> mFileTypes = new HashMap<>();
    /** What the server has logged, oldest first (e.g. the SMS texts a gateway would deliver). */
    private final List<String> mLog = Collections.synchronizedList(new ArrayList<>());
    private final UserEndpoints mUsers;
    private final MineEndpoints mMine;
    private final DeviceEndpoints mDevices;
    private final LockSettingsEndpoints mLockSettings;
    private final DeviceHomeEndpoints mDeviceHome;
    private final EmailEndpoints mEmails;
    private final KeyEndpoints mKeys;
    private final AdsEndpoints mAds;
    private final PartsEndpoints mParts;

    /** One endpoint: computes the envelope from the request. */
    interface Endpoint {
        Map<String, Object> handle(Request request);
    }

    /** An endpoint that answers with a file: its bytes, or null when there is none. */
    interface FileEndpoint {
        byte[] handle(Request request);
    }

    /**
     * What an endpoint gets: the query parameters and the JSON body (empty when none), or the
     * text fields and files of a multipart form.
     */
    static final class Request {
        final Map<String, String> query;
        final JsonObject body;
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Request(Map<String, String> query, JsonObject body) {
            this.query = query;
            this.body = body;
        }

        /** A query parameter, else a body or form field, else null. */
        String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            if (body.has(name) && !body.get(name).isJsonNull()) {
                return body.get(name).getAsString();
            }
            return null;
        }
    }

    private SherlockServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sherlock-server");
            t.setDaemon(true);
            return t;
        }));
        mServer.createContext("/", this::serve);
        mUsers = new UserEndpoints(this);
        new AccountEndpoints(this, mUsers);
        mMine = new MineEndpoints(this, mUsers);
        mEmails = new EmailEndpoints(this, mUsers);
        mDevices = new DeviceEndpoints(this, mUsers);
        mDeviceHome = new DeviceHomeEndpoints(this, mUsers, mDevices);
        mLockSettings = new LockSettingsEndpoints(this, mUsers, mDevices, mDeviceHome);
        new FingerprintPasswordEndpoints(this, mUsers, mDevices);
        mKeys = new KeyEndpoints(this, mUsers, mDevices, mDeviceHome);
        new SmartKeyEndpoints(this, mUsers, mDevices, mKeys);
        mAds = new AdsEndpoints(this, mUsers);
        mParts = new PartsEndpoints(this, mUsers, mDevices, mDeviceHome);
    }

    /** Starts a server with empty state on a free loopback port. */
    public static SherlockServer start() throws IOException {
        SherlockServer server = new SherlockServer();
        server.mServer.start();
        return server;
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The base URL the app's setting takes, e.g. http://localhost:41234/ (port chosen at start). */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":"
                + mServer.getAddress().getPort() + "/";
    }

    public UserEndpoints users() {
        return mUsers;
    }

    public MineEndpoints mine() {
        return mMine;
    }

    public DeviceEndpoints devices() {
        return mDevices;
    }

    public LockSettingsEndpoints lockSettings() {
        return mLockSettings;
    }

    public DeviceHomeEndpoints deviceHome() {
        return mDeviceHome;
    }

    public EmailEndpoints emails() {
        return mEmails;
    }

    public KeyEndpoints keys() {
        return mKeys;
    }

    public PartsEndpoints parts() {
        return mParts;
    }

    public AdsEndpoints ads() {
        return mAds;
    }

    void add(String method, String path, Endpoint endpoint) {
        mEndpoints.put(method + " " + path, endpoint);
    }

    void addFile(String method, String path, String contentType, FileEndpoint endpoint) {
        mFiles.put(method + " " + path, endpoint);
        mFileTypes.put(method + " " + path, contentType);
    }

    /** Writes a line to the server's log (standard output) and keeps it. */
    void log(String line) {
        mLog.add(line);
        System.out.println("sherlock-server: " + line);
    }

    /** The lines logged so far, oldest first. */
    public List<String> log() {
        synchronized (mLog) {
            return new ArrayList<>(mLog);
        }
    }

    /** Serves the paths under a prefix with a handler of its own (files rather than the envelope). */
    void addRaw(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        mServer.createContext(prefix, handler);
    }

    static Map<String, Object> reply(String flag, String msg, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("flag", flag);
        envelope.put("msg", msg);
        envelope.put("data", data);
        envelope.put("pagination", null);
        return envelope;
    }

    static Map<String, Object> ok(Object data) {
        return reply(OK, "success", data);
    }

    /**
     * While off line, every request is dropped unanswered (the connection closes), as when the phone
     * has lost the network; the state is kept for when the server is back.
     */
    public void setOffline(boolean offline) {
        mOffline = offline;
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (mOffline) {
            exchange.close();
            return;
        }
        try {
            String path = exchange.getRequestURI().getPath();
            String route = exchange.getRequestMethod() + " " + path;
            Endpoint endpoint = mEndpoints.get(route);
            FileEndpoint file = mFiles.get(route);
            if (endpoint == null && file == null) {
                send(exchange, 404, "{\"flag\":\"404\",\"msg\":\"no such path " + path + "\"}");
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] raw = readAll(exchange.getRequestBody());
            String text = new String(raw, StandardCharsets.UTF_8);
            JsonObject body = new JsonObject();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (!text.trim().isEmpty() && (type == null || type.contains("json"))) {
                body = GSON.fromJson(text, JsonObject.class);
            }
            Request request = new Request(query, body);
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(raw, type, request);
            }
            if (file != null) {
                byte[] bytes;
                synchronized (this) {
                    bytes = file.handle(request);
                }
                if (bytes == null) {
                    send(exchange, 404, "{\"flag\":\"404\",\"msg\":\"no such file\"}");
                } else {
                    send(exchange, 200, mFileTypes.get(route), bytes);
                }
                return;
            }
            Map<String, Object> envelope;
            synchronized (this) {
                envelope = endpoint.handle(request);
            }
            send(exchange, 200, GSON.toJson(envelope));
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"flag\":\"22222\",\"msg\":\"" + e + "\"}");
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /**
     * Splits a multipart/form-data body at its boundary: parts with a file name go to the files,
     * the others to the text fields, each under its form name.
     */
    private static void parseMultipart(byte[] raw, String type, Request request) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char and back, so file bytes survive the split.
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.files.put(name.group(1), bytes);
            } else {
                request.form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
