/*
 * Fetches the stored verification info and maps the JSON reply to a VerifyIndexResult. The reply's
 * message is copied into TOAST first.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.VerifyIndexResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//获取认证信息
@HttpInlet("verify/index")
public class VerifyIndexPost extends BaseAsyPost<VerifyIndexResult> {


    /**
     * The class declares no fields, so only the callback is needed.
     */
    public VerifyIndexPost(AsyCallBack<VerifyIndexResult> back) {
        super(back);
    }

    /**
     * super.parser runs outside the try, so its exceptions are thrown on. A JsonUtil failure
     * prints its stack trace and returns null.
     */
    @Override
    protected VerifyIndexResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), VerifyIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
