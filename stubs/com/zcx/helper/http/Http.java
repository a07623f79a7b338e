// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zcx.helper.activity.ActivityStack;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared HTTP client, background executor and loading dialog.
 * The system property app.server (e.g. -Dapp.server=http://localhost:PORT/) points every server
 * URL at that server (see serverUrl).
 */
public class Http {

    private static final Http INSTANCE = new Http();

    public static Http getInstance() {
        return INSTANCE;
    }

    /** Creates, shows and dismisses the loading dialog; D is the app's dialog type. */
    public interface OnStartEndCreateDialog<D> {
        void show(D dialog);

        void dismiss(D dialog);

        D create(Context context) throws Exception;
    }

    interface Done {
        void done(int status, Headers headers, String body, Exception error);
    }

    private volatile OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "zcx-http");
        t.setDaemon(true);
        return t;
    });
    private final AtomicInteger inFlight = new AtomicInteger();

    @SuppressWarnings("rawtypes")
    private OnStartEndCreateDialog dialogs;
    private final Map<Context, Object> created = new WeakHashMap<>();
    private Object shown;

    public Http allTimeout(int seconds) {
        client = client.newBuilder().connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS).writeTimeout(seconds, TimeUnit.SECONDS).build();
        return this;
    }

    public Http setOnStartEndCreateDialog(OnStartEndCreateDialog<?> listener) {
        dialogs = listener;
        return this;
    }

    /** Shows the shared loading dialog on the current activity. */
    public void show() {
        show(ActivityStack.current());
    }

    /** Shows the shared loading dialog; one dialog is created per context. */
    @SuppressWarnings("unchecked")
    public void show(Context context) {
        if (dialogs == null || context == null) return;
        try {
            Object dialog = created.get(context);
            if (dialog == null) {
                dialog = dialogs.create(context);
                created.put(context, dialog);
            }
            if (shown != null && shown != dialog) dismiss();
            shown = dialog;
            dialogs.show(dialog);
        } catch (Exception e) {
            Log.w("Http", "loading dialog", e);
        }
    }

    /** Safe to call when nothing is shown. */
    @SuppressWarnings("unchecked")
    public void dismiss() {
        Object dialog = shown;
        shown = null;
        if (dialog == null || dialogs == null) return;
        try {
            dialogs.dismiss(dialog);
        } catch (Exception e) {
            Log.w("Http", "loading dialog", e);
        }
    }

    /** For tests: true when no request is running and every answer has been posted to the main looper. */
    public boolean idle() {
        return inFlight.get() == 0;
    }

    /** Runs the call in the background and posts the outcome to the main thread. */
    void send(final Request request, final Exception buildError, final Done done) {
        inFlight.incrementAndGet();
        executor.execute(() -> {
            int status = 0;
            Headers headers = null;
            String body = null;
            Exception error = buildError;
            if (request != null) {
                try (Response response = client.newCall(request).execute()) {
                    status = response.code();
                    headers = response.headers();
                    body = response.body() == null ? "" : response.body().string();
                } catch (Exception ex) {
                    error = ex;
                }
            }
            final int s = status;
            final Headers h = headers;
            final String b = body;
            final Exception e = error;
            try {
                new Handler(Looper.getMainLooper()).post(() -> done.done(s, h, b, e));
            } finally {
                inFlight.decrementAndGet();
            }
        });
    }

    /**
     * Applies app.server to a full http(s) URL (requests, images, uploads, web pages): the server,
     * then the URL's host as the first path segment, so that the server tells the hosts apart, then
     * its path. Other URLs (local files, content://) and URLs already on the server stay as they are.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty() || url == null || !url.startsWith("http") || url.startsWith(server)) return url;
        int scheme = url.indexOf("://");
        if (scheme < 0) return url;
        return (server.endsWith("/") ? server : server + "/") + url.substring(scheme + 3);
    }
}
