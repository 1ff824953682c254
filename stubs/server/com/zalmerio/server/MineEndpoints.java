// Stand-in for the smart-lock REST server's sign-out and for the web pages the app opens (part of
// SherlockServer): POST /user/logout ends the token's sign-in, so the token no longer works; the pages
// (terms, privacy policy, help) are served as HTML under /pages/, the path the app's url_* settings name
// relative to the server setting. A page exists once it is published; other paths answer 404.
// Flags: "1" success, "00000" token invalid, "20009" not signed in.
package com.zalmerio.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class MineEndpoints {
    private static final String TOKEN_INVALID = "00000";
    private static final String NOT_SIGNED_IN = "20009";
    private static final String PAGES_PATH = "/pages/";

    private final UserEndpoints mUsers;
    /** Published pages by path below /pages/, as HTML. */
    private final Map<String, String> mPages = new HashMap<>();

    MineEndpoints(SherlockServer server, UserEndpoints users) {
        mUsers = users;
        server.add("POST", "/user/logout", this::logout);
        server.addRaw(PAGES_PATH, this::servePage);
    }

    /** Publishes a page at pages/{path}, e.g. publishPage("terms", "Terms of use", "..."). */
    public synchronized void publishPage(String path, String title, String text) {
        mPages.put(path, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
    }

    private Map<String, Object> logout(SherlockServer.Request request) {
        String token = request.param("token");
        UserEndpoints.Account account = mUsers.byToken(token);
        if (account == null) {
            return token == null || token.trim().isEmpty()
                    ? SherlockServer.reply(NOT_SIGNED_IN, "not signed in", null)
                    : SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        mUsers.signOut(account);
        return SherlockServer.ok(null);
    }

    private void servePage(HttpExchange exchange) throws IOException {
        try {
            String page;
            synchronized (this) {
                page = mPages.get(exchange.getRequestURI().getPath().substring(PAGES_PATH.length()));
            }
            if (page == null || !"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }
}
