/*
 * Request for the index/get_code path that carries mobile and type. It stores the reply message in
 * TOAST and maps the JSON onto an SmsCodeResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.SmsCodeResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * mobile string 手机号
 */
@HttpInlet("index/get_code")
public class MemberGetCodePost extends BaseAsyPost<SmsCodeResult> {

    public String mobile;

    /**
     * type starts as an empty string rather than null.
     */
    public String type = "";

    public MemberGetCodePost(AsyCallBack<SmsCodeResult> callBack) {
        super(callBack);
    }

    @Override
    protected SmsCodeResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        // Set after super.parser, so TOAST keeps the HttpCodes.MSG value. optString returns an
        // empty string when that key is absent.
        TOAST = jsonRoot.optString(HttpCodes.MSG);
        try {
            // A mapping failure is printed and null is returned.
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), SmsCodeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
