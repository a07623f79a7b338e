/*
 * Requests the current enterprise record at business_list/update_show and maps the reply into a
 * BusinessUpdateShowResult. It declares no parameters of its own.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.BusinessUpdateShowResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("business_list/update_show")
public class BusinessUpdateShowPost extends BaseAsyPost<BusinessUpdateShowResult> {

    public BusinessUpdateShowPost(AsyCallBack<BusinessUpdateShowResult> back) {
        super(back);
    }

    @Override
    protected BusinessUpdateShowResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // TOAST holds the server's message, or an empty string when absent; mapping errors below
        // give a null result.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BusinessUpdateShowResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
