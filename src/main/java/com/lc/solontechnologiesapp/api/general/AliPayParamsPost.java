/*
 * Asks alipay/getOrderString for payment parameters for one order, sending a type id, an amount
 * and an order number. The reply is parsed into AppPayParamsResult, and a parse failure gives
 * null.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.api_config.PayType;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.AppPayParamsResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet(value = "alipay/getOrderString")
public class AliPayParamsPost extends BaseAsyPost<AppPayParamsResult> {

    // Defaults to PayType.ORDER_TYPE01 at construction; a caller paying another kind of order
    // overwrites it before sending.
    public int type_id = PayType.ORDER_TYPE01;
    // total_amount and order_number have no default and stay null until the caller assigns them;
    // the amount is carried as a string.
    public String total_amount;
    public String order_number;

    public AliPayParamsPost(AsyCallBack<AppPayParamsResult> callBack) {
        super(callBack);
    }

    @Override
    protected AppPayParamsResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), AppPayParamsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing threw, so the caller receives null instead of payment
        // parameters.
        return null;
    }

}
