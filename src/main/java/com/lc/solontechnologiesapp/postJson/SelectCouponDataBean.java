/*
 * Serializable wrapper that carries the chosen coupons; the list starts as an empty list rather
 * than null.
 */
package com.lc.solontechnologiesapp.postJson;

import com.lc.solontechnologiesapp.bean_entity.CouponItemData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>用来将选择好的优惠券列表传回给上一个页面</p>
 **/
public class SelectCouponDataBean implements Serializable {
    public List<CouponItemData> coupon_arr = new ArrayList<>();
}
