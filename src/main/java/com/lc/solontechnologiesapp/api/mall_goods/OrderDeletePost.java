/*
 * Sends an order_sn to hide an order and maps the reply into a BaseDataResult; failures during
 * mapping give null.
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
 * 订单删除（隐藏）
 */
@HttpInlet("order/hidden")
public class OrderDeletePost extends BaseAsyPost<BaseDataResult> {
    public OrderDeletePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    /**
     * Public and unset by default; nothing in this class reads or checks it.
     */
    public String order_sn;

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Because this runs after super.parser(o), the response message overrides any TOAST the
        // base call may have set.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // Any exception from JsonUtil is caught just below, logged, and turned into a null
            // return.
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
