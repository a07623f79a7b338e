/*
 * Requests payment parameters for an order identified by order_sn with a chosen pay_type, and maps
 * the reply to an AppPayParamsResult via JsonUtil. The class carries an empty HttpFiltration
 * annotation.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.AppPayParamsResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 获取微信支付请求参数 询单
 */
@HttpFiltration({})
@HttpInlet("inquiries/payment")
public class WeChatPayInquiriesParamsInquiriesPost extends BaseAsyPost<AppPayParamsResult> {

    /**
     * pay_type	是	number	支付类型：1.微信支付  2.支付宝支付
     */
    //订单编号
    public String order_sn;
    //1.微信支付  2.支付宝支付
    public int pay_type;


    // pay_type is an int with no initializer, so it stays 0 unless set, and 0 is neither of the
    // two listed values, 1 and 2. order_sn stays null until assigned.
    public WeChatPayInquiriesParamsInquiriesPost(AsyCallBack<AppPayParamsResult> back) {
        super(back);
    }

    // No TOAST update here. A JsonUtil failure prints its stack trace and gives null.
    @Override
    protected AppPayParamsResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), AppPayParamsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
