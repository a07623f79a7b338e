/*
 * Sends a goods_order_id to confirm receipt of an order and maps the reply into the shared
 * BaseDataResult type.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 确认收货（状态变更）
 */
@HttpInlet("user_order/confirm_receipt")
public class OrderTakPost extends BaseAsyPost<BaseDataResult> {
    public OrderTakPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    /**
     * Public and null until set; nothing in this class reads it.
     */
    public String goods_order_id;

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Runs after super.parser(o), so this message overrides any TOAST the base call may have
        // set; optString turns a missing key into an empty string.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // Mapping happens inside the try so that a malformed body yields null, not an
            // exception.
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
