/*
 * Submits a name and ID card number for real-name authentication and maps the reply to a
 * BaseDataResult, with the reply message stored in TOAST first.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 实名认证
 */
@HttpInlet("auth/authentication")
public class RealNameAuthenticationPost extends BaseAsyPostForm<BaseDataResult> {
    /**
     * Neither field has a default, so both stay null until the caller sets them.
     */
    public String name;
    public String id_card;

    public RealNameAuthenticationPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    /**
     * The order is super.parser, then TOAST, then JsonUtil. A mapping failure returns null instead
     * of throwing, while a failure in super.parser still throws.
     */
    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
