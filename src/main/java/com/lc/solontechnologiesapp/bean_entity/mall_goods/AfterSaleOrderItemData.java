package com.lc.solontechnologiesapp.bean_entity.mall_goods;

import java.io.Serializable;

/**
 * One row of the after-sale order list.
 */
public class AfterSaleOrderItemData implements Serializable {
    public String order_goods_refund_id;// after-sale id
    public String goods_picurl;// goods picture
    public String goods_title;// goods title
    public String return_type;// after-sale type
    public String status;// after-sale status
    public String th_status;// return status
}
