/*
 * Base plain-post request for a second server that uses its own test token header. It is set in
 * the constructor and again before each send. parser sets TOAST from the message and returns null.
 * On TOKEN_FAIL it clears login state, posts a quit event and starts login, just as the form-post
 * base does.
 */
package com.lc.solontechnologiesapp.base;

import android.content.Context;

import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent;
import com.lc.solontechnologiesapp.utils.LoginUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPost;
import com.zcx.helper.http.note.HttpServer;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@HttpServer("https://server.example/api/")
public class BaseAsyPostTest<T> extends AsyPost<T> {
    public BaseAsyPostTest(AsyCallBack<T> callBack) {
        super(callBack);
        header(HttpCodes.TEST_TOKEN,TokenUtil.getTestHeaderToken());
    }

    @Override
    protected T parser(JSONObject json) throws Exception {
        TOAST=json.optString(HttpCodes.MSG);
        int code=json.optInt(HttpCodes.CODE);
        if (code==HttpCodes.TOKEN_FAIL){
            toLogin();
        }
        return null;
    }

    private void toLogin(){
        LoginUtil.loginOut();
        EventBus.getDefault().post(new MyLoginEvent(MyLoginEvent.LOGIN_QUIT));
        LoginUtil.checkLoginAndLogin(context);
    }

    @Override
    protected void parserHeaders(Headers headers){

    }
    /**
     * The value set here holds only until execute replaces it with TokenUtil.getTestHeaderToken().
     */
    public void refreshToken(String token){
        header(HttpCodes.TEST_TOKEN,token);
    }

    @Override
    public void execute(Context context, boolean showDialog, int requestCode,Object tag) {
        // Refreshes the header before each send so a reused request never sends a token from
        // before a relogin.
        header(HttpCodes.TEST_TOKEN,TokenUtil.getTestHeaderToken());
        super.execute(context, showDialog, requestCode,tag);
    }
}
