/*
 * Serializable coupon with title, id, price and minimum price, all as strings.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class CouponItem implements Serializable {

    public String title;

    public String coupon_id;

    public String price;

    public String min_price;
}
