// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.http;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** An AsyPost sent as multipart/form-data: File fields (or lists/arrays of files) become file parts. */
public abstract class AsyPostForm<T> extends AsyPost<T> {

    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    public AsyPostForm(AsyCallBack<T> callBack) {
        super(callBack);
    }

    /** Part name of the currentCount-th file of a field; by default the count is appended. */
    protected String fieldKey(String fieldName, int currentCount) {
        return fieldName + currentCount;
    }

    @Override
    Request build(Request.Builder builder, Map<String, Object> params) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int parts = 0;
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object value = e.getValue();
            if (value instanceof File[]) value = java.util.Arrays.asList((File[]) value);
            if (value instanceof File) {
                addFile(form, fieldKey(e.getKey(), 0), (File) value);
            } else if (value instanceof Iterable && isFiles((Iterable<?>) value)) {
                int i = 0;
                for (Object file : (Iterable<?>) value) addFile(form, fieldKey(e.getKey(), i++), (File) file);
            } else {
                form.addFormDataPart(e.getKey(), String.valueOf(value));
            }
            parts++;
        }
        // OkHttp refuses a multipart body without parts
        if (parts == 0) return builder.post(RequestBody.create(null, new byte[0])).build();
        return builder.post(form.build()).build();
    }

    private static void addFile(MultipartBody.Builder form, String key, File file) {
        form.addFormDataPart(key, file.getName(), RequestBody.create(OCTET, file));
    }

    private static boolean isFiles(Iterable<?> values) {
        boolean any = false;
        for (Object v : values) {
            if (!(v instanceof File)) return false;
            any = true;
        }
        return any;
    }
}
