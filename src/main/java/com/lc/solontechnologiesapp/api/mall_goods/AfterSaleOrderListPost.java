/*
 * Fetches a page of after-sale orders through the form POST base and maps the reply into an
 * AfterSaleOrderListResult, keeping the server message in TOAST.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.AfterSaleOrderListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_order/shouhouorder_list")
public class AfterSaleOrderListPost extends BaseAsyPostForm<AfterSaleOrderListResult> {

    /**
     * Begins at 1 for the first page.
     */
    public int page = 1;

    public AfterSaleOrderListPost(AsyCallBack<AfterSaleOrderListResult> back) {
        super(back);
    }

    @Override
    protected AfterSaleOrderListResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // An exception while mapping is printed and yields null, so null is a possible return
            // value.
            return JsonUtil.parseJsonToBean(o.toString(), AfterSaleOrderListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
