/*
 * Base form-post request that sends a token header and reads the shared response envelope. The
 * token is set in the constructor and set again in execute, so each send carries the value
 * TokenUtil holds at that moment. parser copies the server message into TOAST and returns null.
 * When the code equals TOKEN_FAIL it also logs the user out, posts a quit event and opens the
 * login flow.
 */
package com.lc.solontechnologiesapp.base;

import android.content.Context;

import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent;
import com.lc.solontechnologiesapp.utils.LoginUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPostForm;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpServer;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

@HttpServer("https://server.example/interfaces/")
@HttpFinish(true)
public class BaseAsyPostForm<T> extends AsyPostForm<T>{
    public BaseAsyPostForm(AsyCallBack<T> callBack) {
        super(callBack);
        header(HttpCodes.TOKEN,TokenUtil.getHeaderToken());
    }

    @Override
    protected T parser(JSONObject json) throws Exception{
        TOAST=json.optString(HttpCodes.MSG);
        int code=json.optInt(HttpCodes.CODE);
        if (code==HttpCodes.TOKEN_FAIL){
           toLogin();
        }
        return null;
    }

    /**
     * Order matters here: login state is cleared first, then listeners hear the quit event, then
     * the login check runs with the request's context.
     */
    private void toLogin(){
        LoginUtil.loginOut();
        EventBus.getDefault().post(new MyLoginEvent(MyLoginEvent.LOGIN_QUIT));
        LoginUtil.checkLoginAndLogin(context);
    }

    protected T parserData(JSONObject json){
        return null;
    }

    protected T parserData(JSONArray json){
        return null;
    }

    @Override
    protected void parserHeaders(Headers headers){

    }

    /**
     * The new token only lasts until the next execute, which overwrites the header with
     * TokenUtil's current value.
     */
    public void refreshToken(String token){
        header(HttpCodes.TOKEN,token);
    }

    @Override
    public void execute(Context context, boolean showDialog, int requestCode,Object tag) {
        // Rereads the token on every send, because the value set in the constructor goes stale if
        // this request object is reused after a new login.
        header(HttpCodes.TOKEN,TokenUtil.getHeaderToken());
        super.execute(context, showDialog, requestCode,tag);
    }
}
