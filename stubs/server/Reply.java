// Stand-in for the shop's server: an answer, {code, message, data} or raw bytes (web pages).
package server;

import java.nio.charset.StandardCharsets;

public final class Reply {
    public final int code;
    public final String message;
    public final Object data;
    /** Raw answers (not JSON): content type and body; null for JSON. */
    final String contentType;
    final byte[] body;
    final int httpStatus;

    private Reply(int code, String message, Object data, String contentType, byte[] body, int httpStatus) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.contentType = contentType;
        this.body = body;
        this.httpStatus = httpStatus;
    }

    public static Reply of(int code, String message, Object data) {
        return new Reply(code, message, data, null, null, 200);
    }

    public static Reply ok(Object data) {
        return of(200, "成功", data);
    }

    public static Reply ok(Object data, String message) {
        return of(200, message, data);
    }

    /** Success without data. */
    public static Reply msg(String message) {
        return of(200, message, null);
    }

    public static Reply raw(int httpStatus, String contentType, byte[] body) {
        return new Reply(0, null, null, contentType, body, httpStatus);
    }

    public static Reply html(String html) {
        return raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
