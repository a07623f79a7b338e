/*
 * Asks whether signing in on a day is allowed and maps the reply to a SignCheckResult with
 * JsonUtil.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.SignCheckResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//判断某天是否可签到
@HttpInlet("integral_log/sign_check")
public class SignCheckPost extends BaseAsyPost<SignCheckResult> {

    /**
     * The class declares no request fields, so only the callback is passed in.
     */
    public SignCheckPost(AsyCallBack<SignCheckResult> back) {
        super(back);
    }

    /**
     * TOAST is not set. Any JsonUtil exception is printed and gives a null result.
     */
    @Override
    protected SignCheckResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), SignCheckResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
