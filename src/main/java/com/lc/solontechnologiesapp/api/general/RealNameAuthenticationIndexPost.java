/*
 * Fetches the real-name authentication info and turns the JSON reply into a
 * RealNameAuthenticationIndexResult. The base parser runs first, then the reply's message is
 * copied into TOAST, then JsonUtil maps the whole object.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.RealNameAuthenticationIndexResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 实名认证
 */
@HttpInlet("auth/authenticationInfo")
public class RealNameAuthenticationIndexPost extends BaseAsyPostForm<RealNameAuthenticationIndexResult> {

    public RealNameAuthenticationIndexPost(AsyCallBack<RealNameAuthenticationIndexResult> back) {
        super(back);
    }

    /**
     * An exception from super.parser is thrown on to the caller, because that call is outside the
     * try. Only a JsonUtil mapping failure is caught; its stack trace is printed and the method
     * returns null.
     */
    @Override
    protected RealNameAuthenticationIndexResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), RealNameAuthenticationIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
