/*
 * Sends GET requests through one shared OkHttp client and hands each result to a ResultCallback on
 * the main thread. get only enqueues, so it returns at once; OkHttp answers on its own worker
 * thread, and every outcome is posted through the main-looper Handler.
 */
package com.lc.solontechnologiesapp.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET requests outside the app's server, answered on the main thread.
 */
public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }

    /**
     * GETs the url; the body of a 2xx answer goes to onSuccess, anything else to onFailure.
     */
    public static void get(String url, final ResultCallback<String> callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException so the catch below routes it to
                        // onFailure.
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read here on the worker thread, since string() blocks.
                    final String body = response.body().string();
                    handler.post(() -> callback.onSuccess(body));
                } catch (IOException e) {
                    handler.post(() -> callback.onFailure(e));
                } finally {
                    // Closing in finally releases the connection on success, error status and read
                    // failure alike.
                    response.close();
                }
            }
        });
    }
}
