/*
 * Serializable holder of order-confirmation values: total price and balance strings, cart and
 * order ids, patient fields, three boolean flags and a type code. cart_id, order_type and
 * goods_order_id start as empty text rather than null.
 */
package com.lc.solontechnologiesapp.new_entity;

import java.io.Serializable;

/**
 * <p>确认订单的信息字段</p>
 **/
public class ConfirmOrderInfoData implements Serializable {
    public String total_price;
    public String balance;
    public String cart_id = "";
    public String order_type = "";
    public String goods_order_id = "";

    public String order_num;
    public String patient_id;
    public String patient_name;
    public boolean isSelf;
    public boolean isInquiries;
    public boolean isOrder;
    public int type;//1为复诊，2为问诊
}
