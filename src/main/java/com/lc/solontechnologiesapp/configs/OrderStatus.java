package com.lc.solontechnologiesapp.configs;

/**
 * Mall order status codes.
 */
public class OrderStatus {
    public static final String WAIT_PAY = "0";// awaiting payment
    public static final String WAIT_SEND = "1";// awaiting shipment
    public static final String WAIT_TAKE = "2";// awaiting receipt
    public static final String WAIT_EVALUATE = "5";// awaiting review
    public static final String FINISHED = "6";// finished
    public static final String CANCELED = "7";// cancelled
    public static final String INVALID = "8";// void

    /**
     * The server's status_des wins when present; otherwise the code is mapped. Self-pickup
     * orders (isExpress) read "awaiting pickup" instead of "awaiting receipt".
     */
    public static String statusString(String status, boolean isExpress, String statusDes) {
        if (statusDes != null && !statusDes.isEmpty()) {
            return statusDes;
        }
        if (status == null) {
            return "";
        }
        switch (status) {
            case WAIT_PAY:
                return "待付款";
            case WAIT_SEND:
                return "待发货";
            case WAIT_TAKE:
                return isExpress ? "待提货" : "待收货";
            case WAIT_EVALUATE:
                return "待评价";
            case FINISHED:
                return "已完成";
            case CANCELED:
                return "已取消";
            case INVALID:
                return "已作废";
        }
        return "";
    }
}
