/*
 * Requests the after-sales detail of one refund record, keyed by order_goods_refund_id, and maps
 * the reply into an OrderRefundDetailsResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.OrderRefundDetailsResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_order/shouhouorder_detail")
public class OrderRefundDetailsPost extends BaseAsyPost<OrderRefundDetailsResult> {
    public OrderRefundDetailsPost(AsyCallBack<OrderRefundDetailsResult> back) {
        super(back);
    }
    /**
     * Public for callers to set; this class never reads it.
     */
    public String order_goods_refund_id;
    /**
     * Sets no TOAST after the base parse, so only the base parser handles the response message.
     */
    @Override
    protected OrderRefundDetailsResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), OrderRefundDetailsResult.class);
        } catch (Exception e) {
            // Any mapping exception is printed, and the method then returns null instead of a
            // result.
            e.printStackTrace();
        }
        return null;
    }
}
