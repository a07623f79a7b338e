/*
 * Submits proof of a corporate bank transfer, namely the payment number, total amount and voucher
 * image, and maps the reply into a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_order/duigong_update")
public class CorporateAccountSubmitPost extends BaseAsyPost<BaseDataResult> {

    public String pay_number;//支付单号
    /**
     * Must be a plain decimal with no thousands separators, so an amount shown as 10,000.01 is
     * sent as 10000.01.
     */
    public String total_price;//交易总金额(去掉逗号)格式：10000.01
    public String duigong_picurl;//打款凭证

    public CorporateAccountSubmitPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    /**
     * Mapping exceptions are printed and null is returned; TOAST is not set.
     */
    @Override
    protected BaseDataResult parser(JSONObject object) throws Exception {
        super.parser(object);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
