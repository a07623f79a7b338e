/*
 * Serializable user coupon; Gson maps actual_price, full_subtraction_price and user_coupon_id onto
 * price, min_price and coupon_user_id, while isSelected and status carry list state.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponItemData implements Serializable {

    public String coupon_id;

    public String title;

    @SerializedName("actual_price")
    public String price;

    @SerializedName("full_subtraction_price")
    public String min_price;

    public String start_time;

    public String end_time;

    @SerializedName("user_coupon_id")
    public String coupon_user_id;

    public String coupon_type;

    public boolean isSelected;

    public int status;

    /**
     * Fields are built by joining strings, not by arithmetic: for i = 1, price is 1001, start_time
     * is 20231 and end_time is 20241.
     */
    public static List<CouponItemData> getTestData(int count){
        List<CouponItemData> list = new ArrayList<>();
        for (int i = 0; i < count; i++){
            CouponItemData item = new CouponItemData();
            item.price = "100" + i;
            item.title = "无门槛优惠券";
            item.start_time = "2023" + i;
            item.end_time = "2024" + i;
            list.add(item);
        }
        return list;
    }
}
