/*
 * Requests one page of coupons filtered by a status string, through the form-posting base class,
 * and maps the reply into a CouponListResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.CouponListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 新的优惠券列表
 */
@HttpInlet("coupon/index")
public class NewCouponListPost extends BaseAsyPostForm<CouponListResult> {
    public NewCouponListPost(AsyCallBack<CouponListResult> back) {
        super(back);
    }

    /**
     * Holds the string "0" until a caller replaces it; this class never reads or changes the
     * value.
     */
    public String status = "0";
    /**
     * Starts at 1; being an int, it can never be null, unlike the status string.
     */
    public int page = 1;

    @Override
    protected CouponListResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Runs after super.parser(o), so this message overrides any TOAST the base call may have
        // set; a missing key yields an empty string.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), CouponListResult.class);
        } catch (Exception e) {
            // Mapping errors are logged and swallowed, and the method then returns null.
            e.printStackTrace();
        }
        return null;
    }
}
