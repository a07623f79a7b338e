/*
 * Pairs an order goods id with a quantity for one line of a refund request.
 */
package com.lc.solontechnologiesapp.postJson;

/**
 * <p>申请退款申请 Json数据格式</p>
 **/
public class AfterSalesGoodsItemJson {
    public String goods_order_goods_id;
    public String number;
}
