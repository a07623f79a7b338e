/*
 * Submits an application to user_market/apply from the five public String fields, through the
 * non-form POST base with an empty HttpFiltration list, and maps the reply into a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("user_market/apply")
public class BountyBunterSubmitPost extends BaseAsyPost<BaseDataResult> {

    // Each field stays null until set; the class itself validates none of them.
    public String username;
    public String wx_id;
    public String card_number;
    public String id_card;
    public String bank;

    public BountyBunterSubmitPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        // A mapping failure prints the stack trace and returns null rather than rethrowing.
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
