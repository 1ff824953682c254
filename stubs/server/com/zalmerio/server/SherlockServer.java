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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class SherlockServer {
    /** Success flag of the envelope. */
    public static final String OK = "1";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer mServer;
    private final Map<String, Endpoint> mEndpoints = new HashMap<>();
    private final UserEndpoints mUsers;
    private final DeviceEndpoints mDevices;

    /** One endpoint: computes the envelope from the request. */
    interface Endpoint {
        Map<String, Object> handle(Request request);
    }

    /** What an endpoint gets: the query parameters and the JSON body (empty when none). */
    static final class Request {
        final Map<String, String> query;
        final JsonObject body;

        Request(Map<String, String> query, JsonObject body) {
            this.query = query;
            this.body = body;
        }

        /** A query parameter, else a body field, else null. */
        String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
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
        mDevices = new DeviceEndpoints(this, mUsers);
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

    public DeviceEndpoints devices() {
        return mDevices;
    }

    void add(String method, String path, Endpoint endpoint) {
        mEndpoints.put(method + " " + path, endpoint);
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

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint = mEndpoints.get(exchange.getRequestMethod() + " " + path);
            if (endpoint == null) {
                send(exchange, 404, "{\"flag\":\"404\",\"msg\":\"no such path " + path + "\"}");
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject body = new JsonObject();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (!text.trim().isEmpty() && (type == null || type.contains("json"))) {
                body = GSON.fromJson(text, JsonObject.class);
            }
            Map<String, Object> envelope;
            synchronized (this) {
                envelope = endpoint.handle(new Request(query, body));
            }
            send(exchange, 200, GSON.toJson(envelope));
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"flag\":\"22222\",\"msg\":\"" + e + "\"}");
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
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
