/*
 * A claimed coupon id and a count, read at the top level.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class GetCouponResult extends BaseDataResult {
    public String member_coupon_id = "";
    public int number;
}
