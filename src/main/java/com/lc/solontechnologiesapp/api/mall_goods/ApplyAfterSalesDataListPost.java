/*
 * Fetches the data for an after-sale application, keyed by goods_order_id, and maps the whole
 * reply into an ApplyAfterSalesDataListResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.ApplyAfterSalesDataListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 申请售后 数据列表
 */
@HttpInlet("user_order/shouhoulist")
public class ApplyAfterSalesDataListPost extends BaseAsyPost<ApplyAfterSalesDataListResult> {

    public String goods_order_id;

    public ApplyAfterSalesDataListPost(AsyCallBack<ApplyAfterSalesDataListResult> back) {
        super(back);
    }

    @Override
    protected ApplyAfterSalesDataListResult parser(JSONObject o) throws Exception {
        // Unlike most sibling requests, this parser does not assign TOAST, so no server message is
        // copied here.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), ApplyAfterSalesDataListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
