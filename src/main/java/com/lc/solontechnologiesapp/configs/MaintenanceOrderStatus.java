/*
 * Maintenance order status codes, tab type codes and a label lookup. The codes are strings,
 * including "-1" for all orders and "3.5" for awaiting quality inspection, so they must be
 * compared as text.
 */
package com.lc.solontechnologiesapp.configs;

public class MaintenanceOrderStatus {
    /*订单类型*/
    public final static String ALL_ORDER = "-1";//全部订单
    public final static String CANCEL_ORDER = "0";//已取消
    public final static String WAIT_PAY_ORDER = "1";//等待分配
    public final static String DELIVER_GOODS = "2";//待运输
    public final static String RETURN_GOODS = "3";//运输中
    /**
     * Values do not follow name order: "5" means awaiting review and "4" means awaiting payment.
     */
    public final static String AFTER_SALE = "5";//待评价
    public final static String OVER_ORDER = "4";//待支付
    public final static String AGREE_RETURN_GOODS = "3.5";//待质检
    public final static String REFUSE_RETURN = "6";//已评价

    /*类型   0-待付款  1-待发货  2-待收货  3-待评价  4-已完成*/
    public static final String ORDER_TYPE01 = "0";
    public static final String ORDER_TYPE02 = "1";
    public static final String ORDER_TYPE03 = "2";
    public static final String ORDER_TYPE04 = "3";
    /**
     * The last tab type is "5", unlike "4" in DoughOrderStatus.
     */
    public static final String ORDER_TYPE05 = "5";

    public static final String ORDER_AFTER_SALES = "6";//售后订单


    /**
     * Matches the exact code string, so "3.5" gives 待质检 and "4" gives 待支付. Unknown codes give "",
     * and a null status throws NullPointerException.
     */
    public static String statusString(String status) {
        String typeString = "";
        switch (status) {
            case ALL_ORDER:
                typeString = "全部订单";
                break;
            case CANCEL_ORDER:
                typeString = "已取消";
                break;
            case WAIT_PAY_ORDER:
                typeString = "等待分配";
                break;
            case DELIVER_GOODS:
                typeString = "待运输";
                break;
            case RETURN_GOODS:
                typeString = "运输中";
                break;
            case AFTER_SALE:
                typeString = "待评价";
                break;
            case OVER_ORDER:
                typeString = "待支付";
                break;
            case AGREE_RETURN_GOODS:
                typeString = "待质检";
                break;
            case REFUSE_RETURN:
                typeString = "已评价";
                break;
        }
        return typeString;
    }
}
