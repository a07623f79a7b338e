/*
 * Fetches the detail of one order, keyed by goods_order_id, through the form-posting base class
 * and maps the reply into an OrderDetailResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.OrderDetailResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 订单详情
 */
@HttpInlet("user_order/order_detail")
public class OrderDetailPost extends BaseAsyPostForm<OrderDetailResult> {
    public OrderDetailPost(AsyCallBack<OrderDetailResult> back) {
        super(back);
    }
    /**
     * Public for callers to fill in; the class itself never reads it.
     */
    public String goods_order_id;

    @Override
    protected OrderDetailResult parser(JSONObject o) throws Exception {
        // The base parse comes first; the message copy and the mapping that follow only read the
        // object and do not change it.
        super.parser(o);
        // optString never yields null, so TOAST ends as the server message or an empty string, and
        // it overrides any value the base call set.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), OrderDetailResult.class);
        } catch (Exception e) {
            // A mapping failure is logged here, and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
