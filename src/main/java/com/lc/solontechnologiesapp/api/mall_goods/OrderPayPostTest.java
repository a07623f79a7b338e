/*
 * Sends an order_sn to the path string in the annotation and maps the reply into a BaseDataResult,
 * giving null when mapping fails.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("order/test")
public class OrderPayPostTest extends BaseAsyPost<BaseDataResult> {
    public OrderPayPostTest(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    /**
     * Public, null until assigned, and never read within this class.
     */
    public String order_sn;

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Runs after the base parse, so this message overrides any earlier TOAST; optString gives
        // an empty string for an absent key.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // JsonUtil builds the result from the full response string; its exceptions are caught
            // just below.
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
