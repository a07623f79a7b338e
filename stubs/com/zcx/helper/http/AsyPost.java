// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.http;

import android.content.Context;
import android.util.Log;

import com.zcx.helper.activity.ActivityStack;
import com.zcx.helper.app.AppApplication;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * A request: its public fields (null ones left out) go as form fields to @HttpServer + inlet(),
 * with the header(...) values. The JSON answer goes through parser() on the main thread, then
 * to the AsyCallBack.
 */
public abstract class AsyPost<T> {

    private static final String TAG = "AsyPost";

    protected String TOAST = "";
    protected Context context;

    private final AsyCallBack<T> callBack;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public AsyPost(AsyCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /** A later value for the same name replaces the earlier one; null values are not sent. */
    public void header(String name, String value) {
        headers.put(name, value);
    }

    protected abstract T parser(JSONObject json) throws Exception;

    /** Response headers, before parser(). */
    protected void parserHeaders(Headers headers) {
    }

    /** Path below the server, read on every send; by default the class's @HttpInlet. */
    protected String inlet() {
        HttpInlet inlet = find(getClass(), HttpInlet.class);
        return inlet == null ? "" : inlet.value();
    }

    public void execute() {
        execute(null, true, 0, null);
    }

    public void execute(boolean showDialog) {
        execute(null, showDialog, 0, null);
    }

    public void execute(int type) {
        execute(null, true, type, null);
    }

    public void execute(Object o) {
        execute(null, true, 0, o);
    }

    public void execute(boolean showDialog, int type) {
        execute(null, showDialog, type, null);
    }

    public void execute(boolean showDialog, int type, Object o) {
        execute(null, showDialog, type, o);
    }

    public void execute(Context context) {
        execute(context, true, 0, null);
    }

    public void execute(Context context, boolean showDialog) {
        execute(context, showDialog, 0, null);
    }

    public void execute(Context context, boolean showDialog, int type) {
        execute(context, showDialog, type, null);
    }

    public void execute(Context context, boolean showDialog, Object o) {
        execute(context, showDialog, 0, o);
    }

    /** Every other overload ends here. Without a context the current activity is used. */
    public void execute(Context context, boolean showDialog, final int requestCode, final Object tag) {
        if (context == null) context = ActivityStack.current();
        if (context == null) context = AppApplication.INSTANCE;
        this.context = context;
        final boolean dialog = showDialog && context != null;
        if (dialog) Http.getInstance().show(context);
        Request request = null;
        Exception error = null;
        try {
            request = request();  // fields are read now, not when the call runs
        } catch (Exception e) {
            error = e;
        }
        Http.getInstance().send(request, error, new Http.Done() {
            @Override
            public void done(int status, Headers headers, String body, Exception error) {
                if (dialog) Http.getInstance().dismiss();
                answer(status, headers, body, error, requestCode, tag);
            }
        });
    }

    /** Main thread. The app reads the "code" in the JSON, so any HTTP status with a JSON body is parsed. */
    private void answer(int status, Headers headers, String body, Exception error, int type, Object tag) {
        T t = null;
        TOAST = "";
        if (error == null) {
            try {
                parserHeaders(headers);
                t = parser(new JSONObject(body));
            } catch (Exception e) {
                error = e;
            }
        }
        String toast = TOAST == null ? "" : TOAST;
        if (error != null) {
            Log.w(TAG, getClass().getSimpleName() + " failed (HTTP " + status + ")", error);
            toast = error instanceof java.io.IOException ? "网络连接失败，请稍后重试"
                    : status / 100 != 2 ? "网络请求失败(" + status + ")" : "数据解析失败";
        } else if (t == null && toast.isEmpty()) {
            toast = "请求失败";
        }
        try {
            if (t != null) callBack.onSuccess(toast, type, tag, t);
            else callBack.onFail(toast, type);
        } catch (Exception e) {
            Log.e(TAG, "callback of " + getClass().getSimpleName(), e);
        }
        try {
            callBack.onEnd(toast, type);
        } catch (Exception e) {
            Log.e(TAG, "onEnd of " + getClass().getSimpleName(), e);
        }
    }

    Request request() throws Exception {
        HttpServer server = find(getClass(), HttpServer.class);
        String url = Http.serverUrl((server == null ? "" : server.value()) + inlet());
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) builder.header(e.getKey(), e.getValue());
        }
        return build(builder, params());
    }

    /** POST, form-urlencoded. */
    Request build(Request.Builder builder, Map<String, Object> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder.post(form.build()).build();
    }

    /** Public instance fields of the app's classes, leaf first, nulls and filtered names left out. */
    Map<String, Object> params() throws IllegalAccessException {
        HttpFiltration filtration = find(getClass(), HttpFiltration.class);
        List<String> skip = Arrays.asList(filtration == null ? new String[0] : filtration.value());
        Map<String, Object> params = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = getClass(); c != null && !c.getName().startsWith("com.zcx.helper."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isPublic(m) || Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                if (!seen.add(f.getName()) || skip.contains(f.getName())) continue;
                Object value = f.get(this);
                if (value != null) params.put(f.getName(), value);
            }
        }
        return params;
    }

    private static <A extends Annotation> A find(Class<?> c, Class<A> type) {
        for (; c != null; c = c.getSuperclass()) {
            A a = c.getAnnotation(type);
            if (a != null) return a;
        }
        return null;
    }
}
