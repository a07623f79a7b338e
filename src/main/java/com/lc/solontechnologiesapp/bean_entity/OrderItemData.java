/*
 * Holds one order with its status, amounts, goods lines, action permission flags and display
 * state. Amounts and codes are kept as strings. Goods lines start as an empty list, so callers can
 * iterate without a null check, and getTestData fills sample orders.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderItemData implements Serializable {
    public String order_sn;
    public String posttime;
    /*
     * order_status_id 1 待付款
     * 2待备货 3 待发货 4配送中
     * 5已完成 6退货 7已取消
     * 8作废订单 9 content审核中
     * 10已关闭 11待评价
     */
    public String status;
    public String order_number;
    public String goods_order_id;//商品子订单ID

    /**
     * Integer delivery code; getTestData alternates it between 0 and 1.
     */
    public int express_type;

    public String money;


    public String service_mobile;


    public String freight;
    public List<OrderGoodsItemData> order_goods_list = new ArrayList<>();
    public int can_delivery; //是否可以发货
    public int can_wuliu;// 是否可以查询物流
    public int can_cancel; //是否可以取消
    public int can_refund; //是否可以退款
    public int can_pay;//是否可以支付
    public int can_evaluate;//是否可以评论

    public String money_status;
    /*
     *
     下单成功,
     "status_des": "待发货",
     物流,
     "status_des": "等待司机揽件",
     */
    public String status_des;
    public String express_number;


    /**
     * UI expansion state, false until toggled.
     */
    public boolean isOpened = false;

    public String store_id;
    public String store_name;
    public String order_way;
    public String create_time;
    public String company_name;
    public String goods_title;
    public String goods_num;
    public String total_amount;//":"实际金额",
    public String goods_amount;//":"商品金额",
    public String way;//":"配送方式 1:自提 2:邮寄",

    public String title;
    public String number;
    public String kind_num;

    public String goods_picurl;
    public String goods_id;
    public String cover_url;
    public String drug_num;


    /**
     * Builds count sample orders, each with two sample goods lines. For i = 9, express_type is 1,
     * money is "109", freight is "19" and status is "2", because status cycles through 0 to 6.
     */
    public static List<OrderItemData> getTestData(int count) {
        List<OrderItemData> dataList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            OrderItemData dataItem = new OrderItemData();
            dataItem.posttime = "2022";
            dataItem.express_type = i % 2;
            dataItem.number = "" + i;
            dataItem.money = 10 + "" + i;
            dataItem.freight = 1 + "" + i;
            dataItem.status = ""+i%7;
            dataItem.order_goods_list = OrderGoodsItemData.getTestData(2);
            dataList.add(dataItem);
        }

        return dataList;
    }
}
