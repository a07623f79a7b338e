/*
 * Sends a cancel request for one order, keyed by goods_order_id, and maps the reply into the
 * shared BaseDataResult type.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_order/cancel_order")
public class OrderCancelPost extends BaseAsyPost<BaseDataResult> {
    public OrderCancelPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }
    /**
     * Public for callers to set, and null if they don't; the class never reads it.
     */
    public String goods_order_id;

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Assigned after super.parser(o), so this message overrides any earlier TOAST; optString
        // turns a missing message into an empty string.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // The generic BaseDataResult is enough here because no typed payload is mapped, only
            // whatever fields that class declares.
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
