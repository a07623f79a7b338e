/*
 * Claims the coupon named by coupon_id and maps the reply into a GetCouponResult, copying the
 * reply's message into TOAST first.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.GetCouponResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("coupon/get_coupon")
public class CouponGetPost extends BaseAsyPostForm<GetCouponResult> {


    /**
     * The only request field this class declares; set it before sending.
     */
    public String coupon_id;

    public CouponGetPost(AsyCallBack<GetCouponResult> back) {
        super(back);
    }

    /**
     * TOAST is assigned before mapping, so the message survives a mapping failure, which returns
     * null.
     */
    @Override
    protected GetCouponResult parser(JSONObject object) throws Exception {
        super.parser(object);
        TOAST=object.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), GetCouponResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
