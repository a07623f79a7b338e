/*
 * Codes and helpers for group-buy order lists: status codes with their labels, tab type codes, and
 * string keys for order action buttons. statusString labels a status code, and getStatusByTab
 * turns a tab index into that tab's type code.
 */
package com.lc.solontechnologiesapp.configs;

import com.lc.solontechnologiesapp.utils.TextUtil;

/**
 * 订单状态
 */
public class DoughOrderStatus {
    /*状态*/
    public static final String ORDER_STATUS01 = "0";
    public static final String ORDER_STATUS02 = "1";//拼单中
    public static final String ORDER_STATUS03 = "2";//已完成
    public static final String ORDER_STATUS04 = "3";//未完成
    public static final String ORDER_STATUS05 = "4";//退货

    /*类型   0-待付款  1-待发货  2-待收货  3-待评价  4-已完成*/
    public static final String ORDER_TYPE01 = "0";
    public static final String ORDER_TYPE02 = "1";
    public static final String ORDER_TYPE03 = "2";
    public static final String ORDER_TYPE04 = "3";
    public static final String ORDER_TYPE05 = "4";

    public static final String ORDER_AFTER_SALES = "6";//售后订单
    public static final String ORDER_LOGISTICS = "order_logistics";//物流信息界面

    /*订单按钮*/
    public static final String PAY_NOW = "PAY_NOW";// 立即支付
    public static final String CANCEL_ORDER = "CANCEL_ORDER";// 取消订单
    public static final String CONFIRM_RECEIPT = "CONFIRM_RECEIPT";// 确认收货
    public static final String APPLY_FOR_AFTER_SALES = "APPLY_FOR_AFTER_SALES";// 申请售后
    public static final String ORDER_EVALUATE = "ORDER_EVALUATE";// 订单评价
    public static final String ORDER_VIEW_CODE = "ORDER_VIEW_CODE";// 查看提货码
    public static final String DELETE_ORDER = "DELETE_ORDER";// 删除订单
    public static final String VIEW_DETAIL = "VIEW_DETAIL";// 查看详情

    /**
     * 订单状态-1拼单中2已完成3未完成4退货
     *
     * @param status
     * @return
     */
    public static String statusString(String status) {
        if (TextUtil.isNull(status)) {
            return "";
        }
        switch (status) {
            case ORDER_STATUS02:
                return "拼单中";
            case ORDER_STATUS03:
                return "已完成";
            case ORDER_STATUS04:
                return "未完成";
            case ORDER_STATUS05:
                return "退货";
        }
        return "";
    }

    /**
     * tab类型
     *
     * @param position
     * @return
     */
    public static String getStatusByTab(int position) {
        String status;
        switch (position) {
            case 1:
                status = ORDER_TYPE02;
                break;
            case 2:
                status = ORDER_TYPE03;
                break;
            case 3:
                status = ORDER_TYPE04;
                break;
            case 0:
                status = ORDER_TYPE01;
                break;
            case 4:
                status = ORDER_TYPE05;
                break;
            default:
                status = "";
        }
        return status;
    }
}
