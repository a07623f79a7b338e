/*
 * Requests group-buy data for one goods item through the GET-style base class and turns the reply
 * into a GoodsPinkResult, or null if mapping fails.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyGet;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.GoodsPinkResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("goods/goods_pink")
public class GoodsPinkPost extends BaseAsyGet<GoodsPinkResult> {
    public GoodsPinkPost(AsyCallBack<GoodsPinkResult> back) {
        super(back);
    }

    /**
     * Left null until a caller assigns it; nothing here checks or reads it.
     */
    public String goods_id;

    @Override
    protected GoodsPinkResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Set only after super.parser(o) returns, so this message overrides anything the base call
        // may have stored; a missing key gives an empty string, never null.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // A failed conversion is caught and logged, and execution reaches the final return
            // null.
            return JsonUtil.parseJsonToBean(o.toString(), GoodsPinkResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
