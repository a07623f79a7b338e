/*
 * Performs the sign-in request and maps the reply to a BaseDataResult, with no fields beyond the
 * callback.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_log/sign_integral")
/**
 * 签到
 */
public class SignIntegralPost extends BaseAsyPost<BaseDataResult> {

    /**
     * The callback passed here is handed on to BaseAsyPost.
     */
    public SignIntegralPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    /**
     * TOAST is left untouched. A mapping failure is printed and becomes null.
     */
    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
