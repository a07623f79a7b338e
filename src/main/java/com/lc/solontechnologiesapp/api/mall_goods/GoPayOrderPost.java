/*
 * Requests payment details for an existing goods order and maps the reply into
 * GgoToPayOrderResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.GgoToPayOrderResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_order/goto_payorder")
public class GoPayOrderPost extends BaseAsyPost<GgoToPayOrderResult> {

    /**
     * Identifies the order to pay; it is the only field this request declares.
     */
    public String goods_order_id; //订单id

    public GoPayOrderPost(AsyCallBack<GgoToPayOrderResult> back) {
        super(back);
    }

    /**
     * Calls super.parser and then maps; on any mapping exception, the trace is printed and null is
     * returned without setting TOAST.
     */
    @Override
    protected GgoToPayOrderResult parser(JSONObject object) throws Exception {
        super.parser(object);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), GgoToPayOrderResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
