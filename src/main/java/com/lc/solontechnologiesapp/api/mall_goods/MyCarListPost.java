/*
 * Requests one page of the shopping cart list and maps the reply into a MyCartListResult,
 * returning null when mapping fails.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.MyCartListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 购物车列表
 */
@HttpInlet("shopping_cart/cart_list")
public class MyCarListPost extends BaseAsyPost<MyCartListResult> {
    public MyCarListPost(AsyCallBack<MyCartListResult> back) {
        super(back);
    }

    /**
     * Defaults to 1, so a new request points at the first page until a caller changes it.
     */
    public int page = 1;

    @Override
    protected MyCartListResult parser(JSONObject o) throws Exception {
        // No TOAST assignment follows, so any message this class exposes comes only from whatever
        // the base parser does.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), MyCartListResult.class);
        } catch (Exception e) {
            // A mapping exception ends in a log line here, and the method then returns null.
            e.printStackTrace();
        }
        return null;
    }
}
