/*
 * Sends form-encoded POSTs with the same token handling as BaseAsyGet, built on AsyPost instead of
 * AsyGet. The constructor sets the token header, and execute reads the stored token again before
 * every send. parserHeaders saves any token returned in the response headers, so the next request
 * sends it through TokenUtil. parser takes msg as the toast text, and only the TOKEN_FAIL code
 * leads anywhere: the user is logged out, LOGIN_QUIT is posted and login is requested.
 */
package com.lc.solontechnologiesapp.base;

import android.content.Context;
import android.text.TextUtils;

import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.api.ApiConn;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent;
import com.lc.solontechnologiesapp.utils.LoginUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPost;
import com.zcx.helper.http.note.HttpServer;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Form-encoded POST to the app server: BaseAsyPostForm's token header and 401 handling on AsyPost.
 */
@HttpServer(ApiConn.SERVICE)
public class BaseAsyPost<T> extends AsyPost<T> {
    public BaseAsyPost(AsyCallBack<T> callBack) {
        super(callBack);
        header(HttpCodes.TOKEN, TokenUtil.getHeaderToken());
    }

    @Override
    protected T parser(JSONObject json) throws Exception {
        TOAST = json.optString(HttpCodes.MSG);
        int code = json.optInt(HttpCodes.CODE);
        if (code == HttpCodes.TOKEN_FAIL) {
            toLogin();
        }
        return null;
    }

    /**
     * The logout comes before the event and the login check, so listeners react to an already
     * cleared session, and checkLoginAndLogin, finding no user, starts the login screen.
     */
    private void toLogin() {
        LoginUtil.loginOut();
        EventBus.getDefault().post(new MyLoginEvent(MyLoginEvent.LOGIN_QUIT));
        LoginUtil.checkLoginAndLogin(context);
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

    public void refreshToken(String token) {
        header(HttpCodes.TOKEN, token);
    }

    @Override
    public void execute(Context context, boolean showDialog, int requestCode, Object tag) {
        // The stored token is read again before every send.
        header(HttpCodes.TOKEN, TokenUtil.getHeaderToken());
        super.execute(context, showDialog, requestCode, tag);
    }
}
