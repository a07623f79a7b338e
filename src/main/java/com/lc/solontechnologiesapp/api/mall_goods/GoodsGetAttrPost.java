/*
 * Requests the attribute data of one goods item, named by goods_id, through the GET-style base
 * class and maps the response into a GoodsAttrResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyGet;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.GoodsAttrResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Goods/get_attr")
public class GoodsGetAttrPost extends BaseAsyGet<GoodsAttrResult> {
    public GoodsGetAttrPost(AsyCallBack<GoodsAttrResult> back) {
        super(back);
    }

    /**
     * Public so callers can fill it; this class never reads it.
     */
    public String goods_id;

    @Override
    protected GoodsAttrResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Runs after super.parser(o), so this message overrides any TOAST value the base call may
        // have set; org.json's optString gives an empty string for a missing key, never null.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // Any mapping exception is logged here and the method falls through to return null
            // instead of throwing.
            return JsonUtil.parseJsonToBean(o.toString(), GoodsAttrResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
