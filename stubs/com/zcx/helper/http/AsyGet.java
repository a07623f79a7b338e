// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.http;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** An AsyPost sent as GET, its fields in the query string (for the app's BaseAsyGet). */
public abstract class AsyGet<T> extends AsyPost<T> {

    public AsyGet(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    Request build(Request.Builder builder, Map<String, Object> params) {
        HttpUrl.Builder url = builder.build().url().newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder.url(url.build()).get().build();
    }
}
