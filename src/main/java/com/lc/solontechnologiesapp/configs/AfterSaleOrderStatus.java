/*
 * Turns after-sale status codes into Chinese display labels. One overload reads a bare status
 * code, and the other picks the code field by refund type; unknown codes give an empty string.
 */
package com.lc.solontechnologiesapp.configs;

import com.lc.solontechnologiesapp.bean_entity.mall_goods.AfterSaleOrderItemData;
import com.lc.solontechnologiesapp.utils.TextUtil;

public class AfterSaleOrderStatus {
    /*状态*/
    public static final String ORDER_STATUS01 = "0";
    public static final String ORDER_STATUS02 = "1";
    public static final String ORDER_STATUS03 = "2";

    /**
     * Returns "" at once when TextUtil.isNull reports the status as missing; codes "0" to "2" get
     * labels and anything else falls through to "".
     */
    public static String statusString(String status) {
        if (TextUtil.isNull(status)) {
            return "";
        }
        switch (status) {
            case ORDER_STATUS01:
                return "待处理";
            case ORDER_STATUS02:
                return "退款成功";
            case ORDER_STATUS03:
                return "退款失败";
        }
        return "";
    }

    /**
     * 0仅退款1退货退款
     * 退货退款状态：1待处理2同意退货3退款处理中4已退款5已拒绝
     *
     * @return
     */
    public static String statusString(AfterSaleOrderItemData itemData) {
        if (TextUtil.isNullStr(itemData.return_type).equals("0")) {
            //仅退款
            if (TextUtil.isNullStr(itemData.status).equals("0")) {
                return "待处理";
            } else if (TextUtil.isNullStr(itemData.status).equals("1")) {
                return "退款成功";
            } else if (TextUtil.isNullStr(itemData.status).equals("2")) {
                return "退款失败";
            } else {
                return "";
            }
        } else {
            //退货退款
            if (TextUtil.isNullStr(itemData.th_status).equals("1")) {
                return "待处理";
            } else if (TextUtil.isNullStr(itemData.th_status).equals("2")) {
                return "同意退货";
            } else if (TextUtil.isNullStr(itemData.th_status).equals("3")) {
                return "退款处理中";
            } else if (TextUtil.isNullStr(itemData.th_status).equals("4")) {
                return "已退款";
            } else if (TextUtil.isNullStr(itemData.th_status).equals("5")) {
                return "已拒绝";
            } else {
                return "";
            }
        }
    }
}
