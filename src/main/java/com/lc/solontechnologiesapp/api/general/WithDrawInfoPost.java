/*
 * Requests withdrawal info and maps the JSON reply to a WithDrawInfoResult with JsonUtil.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.WithDrawInfoResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//提现信息
@HttpInlet("user_wallet/withdrawInfo")
public class WithDrawInfoPost extends BaseAsyPost<WithDrawInfoResult> {

    /**
     * The class declares no request fields; only the callback is passed in.
     */
    public WithDrawInfoPost(AsyCallBack<WithDrawInfoResult> back) {
        super(back);
    }

    /**
     * Exceptions from super.parser are thrown on to the caller. A JsonUtil failure is printed and
     * returned as null.
     */
    @Override
    protected WithDrawInfoResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), WithDrawInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
