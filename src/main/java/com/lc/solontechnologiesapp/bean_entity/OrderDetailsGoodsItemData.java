/*
 * Holds one goods line of an order detail, with quantity, unit price, freight, attributes, status
 * and goods number all kept as strings.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class OrderDetailsGoodsItemData implements Serializable {
    /*
    * "quantity":数量，single_price:商品单价，freight_price：运费
    * */

    public String order_goods_id;
    public String goods_id;

    public String goods_name;
    public String quantity;
    public String single_price;
    public String freight_price;
    public String file;
    public String goods_attr;
    public String status;
    public String goods_sn;
}
