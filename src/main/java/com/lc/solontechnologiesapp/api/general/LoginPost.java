/*
 * Request for the login/index path that carries mobile, code, password and an int type. It maps
 * the reply onto a LoginResult and overrides parserHeaders with an empty body.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.LoginResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import okhttp3.Headers;

import org.json.JSONObject;

@HttpInlet("login/index")
public class LoginPost extends BaseAsyPost<LoginResult> {

    public String mobile, code, password;

    /**
     * type has no initializer, so it is 0 unless a caller sets it.
     */
    public int type;


    public LoginPost(AsyCallBack<LoginResult> callBack) {
        super(callBack);
    }

    @Override
    protected LoginResult parser(JSONObject jsonRoot) throws Exception {
        // Exceptions from super.parser propagate. If the LoginResult mapping throws, the error is
        // printed and null is returned.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), LoginResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Response headers are intentionally ignored for login.
    @Override
    public void parserHeaders(Headers headers) {
    }
}
