/*
 * Holds the shipping data sent for an order: the delivery type, a preview of the first item, the
 * price and the carrier details.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class LogisticsPostData implements Serializable {
    /*
    *     order_id:订单编号，
        type:快递方式(1: 自己安排物流，2：物流公司安排)，
        img_url:订单下面第一个商品的图片，
        goods_name:订单下面第一个商品的名字，
        price:订单下面商品的价格，
        express_number:物流编号，
        express_value:物流公司名称
    * */

    public String order_id;
    public String type;
    public String img_url;
    public String goods_name;
    public String price;
    public String express_number;
    public String express_value;

    /**
     * Starts the order and preview fields as empty strings; express_number and express_value stay
     * null until set.
     */
    public LogisticsPostData() {
        order_id = "";
        type = "";
        img_url = "";
        goods_name = "";
        price = "";
    }
}
