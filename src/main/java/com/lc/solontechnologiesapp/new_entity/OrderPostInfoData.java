/*
 * Serializable record of what placing an order needs: price, quantity, goods, store, address,
 * attribute, activity ids and order type. Every String field starts non-null and empty, except
 * number, which defaults to "1".
 */
package com.lc.solontechnologiesapp.new_entity;

import java.io.Serializable;

/**
 * <p>
 * 记录下单所需要的信息,如商品信息。
 * </p>
 **/
public class OrderPostInfoData implements Serializable {
    public String price = "";
    public String number = "1";
    public String goods_id = "";
    public String store_id = "";
    public String store_name = "";


    public String member_address_id = "";//地址ID
    public String products_id = "";//属性ID
    public String goods_name = "";//商品名称
    public String goods_attr = "";//规格
    public String attr = "";//规格id
    public String cut_activity_id = "";//砍价活动id
    public String group_activity_id = "";//拼团id
    public String file ="";

    public String order_type = "";

    /**
     * Stays 0 unless set. It is the only non-String field, and toString does not print it.
     */
    public int integral_order_type;

    /**
     * Prints only the fields from member_address_id through order_type. price, number, goods_id,
     * store_id, store_name and integral_order_type are left out, so log output built from this
     * does not show them.
     */
    @Override
    public String toString() {
        return "OrderPostInfoData{" +
                "member_address_id='" + member_address_id + '\'' +
                ", products_id='" + products_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_attr='" + goods_attr + '\'' +
                ", attr='" + attr + '\'' +
                ", cut_activity_id='" + cut_activity_id + '\'' +
                ", group_activity_id='" + group_activity_id + '\'' +
                ", file='" + file + '\'' +
                ", order_type='" + order_type + '\'' +
                '}';
    }
}
