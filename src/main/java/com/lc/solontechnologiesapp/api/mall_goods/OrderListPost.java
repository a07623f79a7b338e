/*
 * Requests one page of orders filtered by status and keyword through the form-posting base class,
 * and maps the reply into an OrderListResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.OrderListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 订单列表
 */
@HttpInlet("user_order/order_list")
public class OrderListPost extends BaseAsyPostForm<OrderListResult> {
    public OrderListPost(AsyCallBack<OrderListResult> back) {
        super(back);
    }

    /**
     * No initializer, so a fresh request has page 0 until a caller assigns one.
     */
    public int page;
    /**
     * Both filter strings start as null; this class assigns and reads neither.
     */
    public String status;
    public String keyword;


    @Override
    protected OrderListResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Set after super.parser(o), so this message overrides any earlier TOAST; a missing key
        // leaves it as an empty string.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), OrderListResult.class);
        } catch (Exception e) {
            // Mapping exceptions stop here and are only printed, so the caller sees null.
            e.printStackTrace();
        }
        return null;
    }
}
