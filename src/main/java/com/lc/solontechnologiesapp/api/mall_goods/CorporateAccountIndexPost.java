/*
 * Looks up the corporate-transfer details for a payment number and maps the JSON reply into a
 * CorporateAccountIndexResult. No TOAST message is set here.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.CorporateAccountIndexResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_order/duigong_index")
public class CorporateAccountIndexPost extends BaseAsyPost<CorporateAccountIndexResult> {

    /**
     * Identifies which payment the returned details belong to.
     */
    public String pay_number;//支付单号

    public CorporateAccountIndexPost(AsyCallBack<CorporateAccountIndexResult> back) {
        super(back);
    }

    /**
     * Calls super.parser first; if mapping throws, the stack trace is printed and null is
     * returned.
     */
    @Override
    protected CorporateAccountIndexResult parser(JSONObject object) throws Exception {
        super.parser(object);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), CorporateAccountIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
