package com.lc.solontechnologiesapp.base;

import android.text.TextUtils;

import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.api.ApiConn;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPost;
import com.zcx.helper.http.note.HttpServer;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * POST sent before login (e.g. register): only the request's own fields, no token header.
 */
@HttpServer(ApiConn.SERVICE)
public class BaseAsyNoParamsPost<T> extends AsyPost<T> {
    public BaseAsyNoParamsPost(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    protected T parser(JSONObject json) throws Exception {
        TOAST = json.optString(HttpCodes.MSG);
        return null;
    }

    /**
     * Keeps a token the server hands back in the response headers.
     */
    @Override
    protected void parserHeaders(Headers headers) {
        String token = headers.get(HttpCodes.TOKEN);
        if (!TextUtils.isEmpty(token)) {
            MyApplication.basePreferences.saveToken(token);
        }
    }
}
