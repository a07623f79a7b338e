// Stand-in for the shop's server: one request as a handler sees it (form, multipart or query
// fields, uploaded files, the token header, the logged-in user).
package server;

import com.sun.net.httpserver.Headers;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    /** An uploaded file of a multipart request. */
    public static final class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final ShopServer server;
    public final Store store;
    public final String method;
    /** Route path as the app names it, after the server root, e.g. "index/get_code" (case kept). */
    public final String path;
    /** The host the app named in the URL (the first path segment under app.server), or "". */
    public final String host;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    private final Headers headers;

    Req(ShopServer server, String method, String host, String path, Headers headers) {
        this.server = server;
        this.store = server.store();
        this.method = method;
        this.host = host;
        this.path = path;
        this.headers = headers;
    }

    /** A field, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** A field, or def when absent or empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        try {
            return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A field that must be given: else the request is refused (400) with the message. */
    public String need(String name, String message) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) throw ApiError.fail(message);
        return v.trim();
    }

    public Map<String, String> params() {
        return params;
    }

    public Upload file(String name) {
        return files.get(name);
    }

    public Map<String, Upload> files() {
        return files;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The token the app sends in the "token" header (HttpCodes.TOKEN), or null. */
    public String token() {
        String t = header("token");
        if (t == null || t.trim().isEmpty() || "null".equals(t.trim())) return null;
        return t.trim();
    }

    /** The user of the token, or null without a valid token. */
    public User userOrNull() {
        return store.userByToken(token());
    }

    /**
     * The logged-in user. Without a token the request is refused with 403 (HttpCodes.UN_LOGIN);
     * with an unknown or replaced token with 401 (HttpCodes.TOKEN_FAIL), on which the app logs out
     * and opens the login screen.
     */
    public User user() {
        String t = token();
        if (t == null) throw new ApiError(403, "请先登录");
        User u = store.userByToken(t);
        if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
        return u;
    }

    /** The server's base URL joined with a relative path ("http://127.0.0.1:PORT/" + rel). */
    public String url(String rel) {
        return server.url() + (rel.startsWith("/") ? rel.substring(1) : rel);
    }
}
