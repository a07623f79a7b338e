/*
 * Serializable bundle of order-confirmation inputs: cart ids, coupon, address, points, order type,
 * goods parameters, quantity and the isCar flag.
 */
package com.lc.solontechnologiesapp.postJson;

import java.io.Serializable;

/**
 * <p>
 * 确认订单的数据。封装起来
 * </p>
 **/
public class ConfirmOrderData implements Serializable {
    public String cart_ids;
    public String user_coupon_id;
    public String address_id;
    public String k_id;
    public int integral;
    public String order_type;
    public String goods_param;
    public boolean isCar;
    public String num;
}
