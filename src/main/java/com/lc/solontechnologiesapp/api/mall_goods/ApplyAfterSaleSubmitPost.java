/*
 * Submits an after-sale application for one ordered item, described by the public fields, through
 * the non-form POST base, and maps the reply into a BaseDataResult. super.parser runs first; only
 * errors thrown while mapping the bean are caught, and they turn into a null return.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_order/shouhouorder")
public class ApplyAfterSaleSubmitPost extends BaseAsyPost<BaseDataResult> {

    /**
     * Each field is a String that stays null until set; the class checks none of them.
     */
    public String goods_order_goods_id;
    public String goods_order_goods_param;
    public String return_type;
    public String refund_reason;
    public String refund_explain;
    public String refund_voucher;

    public ApplyAfterSaleSubmitPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
