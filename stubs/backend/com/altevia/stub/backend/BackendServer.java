package com.altevia.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small working server on 127.0.0.1 (the
 * JDK's com.sun.net.httpserver) with in-memory state, serving under /api every path the client
 * calls. Request bodies are JSON, or Base64 of the JSON text (the client's CodecUtils.encode);
 * query parameters are read too, on GET and POST. Replies are plain JSON in the envelope the
 * client's listeners read: {"status":"1","code":"","msg":"","data":...}; a business error has
 * status "0" and a Chinese msg; a missing or expired session {"status":"3000","code":"3000",...}.
 * Also: /sa and /config (analytics) answer {}, /img/NAME.png a generated picture, and a request
 * sent here through an HTTP proxy setting (absolute URI, another Host) is answered by its path.
 *
 * Start for a person: java -cp <test classes>:<gson jar> com.altevia.stub.backend.BackendServer 8080
 * (SMS codes are printed on stdout). In-process: BackendServer.start(0).
 */
public final class BackendServer {

    /** A route: returns the envelope's data (null leaves it out) or throws Biz / NeedLogin. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A business error: status "0", its code and Chinese msg. */
    static final class Biz extends RuntimeException {
        final String code;

        Biz(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class NeedLogin extends RuntimeException {
    }

    static Biz err(String msg) {
        return new Biz("", msg);
    }

    static Biz err(String code, String msg) {
        return new Biz(code, msg);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One request: its parameters (body merged over the query), session and clock. */
    static final class Req {
        final String path;
        final JsonObject p;
        final Store st;
        final Store.User u;
        final long now = System.currentTimeMillis();
        final BackendServer server;

        Req(BackendServer server, String path, JsonObject p, Store.User u) {
            this.server = server;
            this.path = path;
            this.p = p;
            this.st = server.store;
            this.u = u;
        }

        Store.User user() {
            if (u == null) {
                throw new NeedLogin();
            }
            return u;
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        String s(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) {
                return "";
            }
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        long l(String k, long def) {
            String v = s(k);
            try {
                return v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String k, int def) {
            return (int) l(k, def);
        }

        /** an object, or a string holding one; empty when absent */
        JsonObject o(String k) {
            JsonElement e = p.get(k);
            if (e != null && e.isJsonPrimitive()) {
                e = parse(e.getAsString());
            }
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** an array, a string holding one, "1,2" or a single value; empty when absent */
        JsonArray a(String k) {
            JsonElement e = p.get(k);
            if (e != null && e.isJsonPrimitive()) {
                String v = e.getAsString().trim();
                JsonElement parsed = v.startsWith("[") ? parse(v) : null;
                if (parsed != null && parsed.isJsonArray()) {
                    return parsed.getAsJsonArray();
                }
                JsonArray arr = new JsonArray();
                for (String part : v.split(",")) {
                    if (!part.trim().isEmpty()) {
                        arr.add(new JsonPrimitive(part.trim()));
                    }
                }
                return arr;
            }
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        List<Long> ids(String k) {
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : a(k)) {
                try {
                    ids.add((long) Double.parseDouble(e.isJsonPrimitive() ? e.getAsString() : e.toString()));
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
            return ids;
        }
    }

    /** one page (1-based) of a list */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * Math.max(1, size));
        return all.subList(Math.min(from, all.size()), Math.min(from + Math.max(1, size), all.size()));
    }

    static JsonElement parse(String text) {
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static long num(JsonObject o, String k) {
        try {
            String v = str(o, k);
            return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        ShopHandlers.register(this);
        OrderHandlers.register(this);
        CreditHandlers.register(this);
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String apiRoot() {
        return "http://127.0.0.1:" + port() + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued for a phone, whatever its purpose. */
    public String lastCaptcha(String phone) {
        synchronized (store) {
            return store.lastCode.get(phone);
        }
    }

    String imageUrl(String name) {
        return "http://127.0.0.1:" + port() + "/img/" + name + ".png";
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in: " + s.apiRoot());
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            boolean local = host.startsWith("127.0.0.1") || host.startsWith("localhost");
            if (path.startsWith("/sa") || path.startsWith("/config")) {
                send(ex, 200, "{}");
                return;
            }
            if (path.startsWith("/img/")) {
                sendImage(ex, path);
                return;
            }
            if (path.startsWith("/h5/")) {
                String html;
                synchronized (store) {
                    html = ShopHandlers.h5(store, path);
                }
                if (html != null) {
                    byte[] out = html.getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
                    ex.sendResponseHeaders(200, out.length);
                    ex.getResponseBody().write(out);
                    ex.close();
                    return;
                }
            }
            String route = path.startsWith("/api/") ? path.substring(4) : local ? null : path;
            Handler h = route == null ? null : routes.get(route);
            if (h == null) {
                send(ex, 404, GSON.toJson(m("status", "0", "code", "404", "msg", "接口不存在: " + path)));
                return;
            }
            JsonObject params = query(ex.getRequestURI().getRawQuery());
            JsonObject body;
            try {
                body = body(new String(raw, StandardCharsets.UTF_8));
            } catch (Biz e) {
                send(ex, 200, GSON.toJson(m("status", "0", "code", "", "msg", e.getMessage())));
                return;
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
            String token = str(params, "mfAppToken");
            if (!params.has("mfAppToken")) {
                token = String.valueOf(ex.getRequestHeaders().getFirst("x-auth-token"));
            }
            Map<String, Object> reply;
            synchronized (store) {
                Req r = new Req(this, route, params, store.sessions.get(token));
                try {
                    Object data = h.handle(r);
                    reply = m("status", "1", "code", "", "msg", "");
                    if (data != null) {
                        reply.put("data", data);
                    }
                } catch (NeedLogin e) {
                    reply = m("status", "3000", "code", "3000", "msg", "登录已失效");
                } catch (Biz e) {
                    reply = m("status", "0", "code", e.code, "msg", e.getMessage());
                }
            }
            send(ex, 200, GSON.toJson(reply));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, GSON.toJson(m("status", "0", "code", "500", "msg", "服务器内部错误")));
        }
    }

    private static JsonObject query(String rawQuery) {
        JsonObject o = new JsonObject();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                o.addProperty(k, v);
            }
        }
        return o;
    }

    /** JSON text as it is, else Base64 of it (the client's codec); empty means {}. */
    private static JsonObject body(String text) {
        String t = text.trim();
        if (t.isEmpty()) {
            return new JsonObject();
        }
        if (!t.startsWith("{") && !t.startsWith("[")) {
            try {
                t = new String(Base64.getMimeDecoder().decode(t), StandardCharsets.UTF_8).trim();
            } catch (IllegalArgumentException e) {
                throw err("请求格式错误");
            }
        }
        JsonElement e = parse(t);
        if (e == null || !e.isJsonObject()) {
            throw err("请求格式错误");
        }
        return e.getAsJsonObject();
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A plain picture for every image the catalogue names, coloured by its name. */
    private static void sendImage(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }
}
