/*
 * Coupon shown on goods, with id, threshold and discount amounts, validity dates and a get type,
 * all as strings.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.util.ArrayList;
import java.util.List;

public class GoodCouponItem {

    public String coupon_id;

    public String agree_price;

    public String minus_price;

    public String star_coupon_date;

    public String end_coupon_date;

    public String get_type;

    /**
     * Values come from joining strings: for i = 2, the id is 2, agree_price is 1002 and
     * minus_price is 102; get_type is always 1.
     */
    public static List<GoodCouponItem> getTestData(int count){
        List<GoodCouponItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++){
            GoodCouponItem item = new GoodCouponItem();
            item.coupon_id = "" + i;
            item.agree_price = "100" + i;
            item.minus_price = "10" + i;
            item.star_coupon_date = "9" + i;
            item.end_coupon_date = "1" + i;
            item.get_type = "1";
            list.add(item);
        }
        return list;
    }
}
