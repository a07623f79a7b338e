// Stand-in for the shop's server (the app's "interfaces/" host and the other roots it names): a
// JDK HttpServer on the loopback address, state in memory seeded from data.json. Areas register
// their endpoints with route(...) in their own classes (AccountApi, HomeApi...); the files it keeps
// and names (uploads, QR codes, seeded pictures) are served at their own paths. The app's URLs
// reach it with their host as the first path segment (app.server), which a handler reads as Req.host.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {
    /** Roots the app's servers have before the route path: ".../interfaces/", ".../api/". */
    private static final String[] ROOTS = {"interfaces/", "api/"};

    private final Store store;
    private final Catalog catalog;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, ToIntFunction<User>> counters = new HashMap<>();
    private final Object lock = new Object();
    /** The pictures data.json names ("uploads/..."). */
    private final Set<String> seeded = new HashSet<>();
    private HttpServer http;
    private String url;
    /** Prints one line per request (system property shop.server.log=true, or the main). */
    public boolean log = Boolean.getBoolean("shop.server.log");

    /** A server on the default seed (see Store.loadSeed). */
    public ShopServer() {
        this(Store.loadSeed());
    }

    public ShopServer(JsonObject seed) {
        this.store = new Store(seed);
        this.catalog = new Catalog(store);
        Matcher m = Pattern.compile("\"(uploads/[^\"]+)\"").matcher(seed.toString());
        while (m.find()) seeded.add(m.group(1));
        // Each area registers its endpoints; add new areas here.
        new AccountApi(this);
        new HomeApi(this);
        new PersonApi(this);
        new CartApi(this);
        new OrderApi(this);
        new AfterSaleApi(this);
        new WalletApi(this);
        new GoodsApi(this);
        new StoreApi(this);
        new ProfileApi(this);
        new AddressApi(this);
        new FormsApi(this);
        new ContentApi(this);
    }

    public Store store() {
        return store;
    }

    public Catalog catalog() {
        return catalog;
    }

    /**
     * Registers an endpoint by the app's path after the root, e.g. "index/get_code" or
     * "Goods/goods_list"; matched without regard to case.
     */
    public void route(String path, Handler handler) {
        routes.put(key(path), handler);
    }

    /**
     * Registers a per-user count read by person/center_index (wzf_count, dfh_count, dsh_count,
     * dpj_count, sh_count, attention_count, record_goods_count); unregistered counts are 0.
     */
    public void counter(String field, ToIntFunction<User> count) {
        counters.put(field, count);
    }

    public int count(String field, User user) {
        ToIntFunction<User> f = counters.get(field);
        return f == null ? 0 : f.applyAsInt(user);
    }

    /** The last SMS code sent to a mobile (what the phone shows), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (lock) {
            return store.lastCode(mobile);
        }
    }

    /** Starts on a free loopback port; returns the base URL "http://127.0.0.1:PORT/". */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::exchange);
        http.start();
        url = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort() + "/";
        return url;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** Base URL while running, "http://127.0.0.1:PORT/". */
    public String url() {
        return url;
    }

    // --- dispatch ----------------------------------------------------------------------------

    static String key(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase(Locale.ROOT);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            if (path.startsWith("/")) path = path.substring(1);
            // the host the app named: app.server keeps it as the first segment (see Http.serverUrl)
            int slash = path.indexOf('/');
            String host = slash > 0 && path.substring(0, slash).contains(".") ? path.substring(0, slash) : "";
            if (!host.isEmpty()) path = path.substring(slash + 1);
            for (String root : ROOTS) {
                if (path.toLowerCase(Locale.ROOT).startsWith(root)) {
                    path = path.substring(root.length());
                    break;
                }
            }
            Req req = new Req(this, ex.getRequestMethod(), host, path, ex.getRequestHeaders());
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            parseBody(ex, req);
            Handler h = routes.get(key(path));
            if (h == null) h = file(path);
            Reply reply;
            if (h == null) {
                System.err.println("[shop-server] no endpoint: " + ex.getRequestMethod() + " " + ex.getRequestURI());
                reply = Reply.of(404, "接口不存在: " + path, null);
                send(ex, 404, reply);
                return;
            }
            try {
                Object out;
                synchronized (lock) {
                    out = h.handle(req);
                }
                reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
            } catch (ApiError e) {
                reply = Reply.of(e.code, e.getMessage(), null);
            }
            if (log) System.out.println("[shop-server] " + req.method + " " + path + " " + req.params.keySet() + " -> " + reply.code);
            send(ex, reply.httpStatus, reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, Reply.of(500, "服务器错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    /**
     * The files the server keeps and names, at their own paths ("uploads/..."): uploads and QR codes
     * (Store.files) with the type of their name, and a placeholder picture for one that data.json
     * names without a file; null for other paths.
     */
    private Handler file(String path) {
        Req.Upload f = store.files.get(path);
        String type = URLConnection.guessContentTypeFromName(path);
        if (f != null) return req -> Reply.raw(200, type == null ? "application/octet-stream" : type, f.bytes);
        return seeded.contains(path) ? req -> Reply.raw(200, "image/png", Pictures.PLACEHOLDER) : null;
    }

    private static void send(HttpExchange ex, int status, Reply r) throws IOException {
        byte[] body;
        String type;
        if (r.body != null) {
            body = r.body;
            type = r.contentType;
        } else {
            JsonObject o = new JsonObject();
            o.addProperty("code", r.code);
            o.addProperty("message", r.message == null ? "" : r.message);
            if (r.data != null) {
                JsonElement d = Json.GSON.toJsonTree(r.data);
                o.add("data", d);
            }
            body = Json.GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // --- request bodies ----------------------------------------------------------------------

    static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static void parseBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/")) {
            Multipart.parse(body, type, req);
        } else if (lower.contains("json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    JsonElement v = en.getValue();
                    req.params.put(en.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // --- manual run ----------------------------------------------------------------------------

    /** java server.ShopServer [port] [data.json]: runs until stopped and prints its URL. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer s = args.length > 1 ? new ShopServer(Store.load(Paths.get(args[1]))) : new ShopServer();
        s.log = true;
        String url = s.start(port);
        System.out.println("[shop-server] running at " + url + "  (app: -Dapp.server=" + url + ")");
    }
}
