/*
 * Holds an id, an order number, an address, an amount and a refund reason as strings, plus
 * pay_status as an int code, in an inner ResultData.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class InquiriesCreateResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {

        public String id;//[问诊单ID]
        public String order_sn;//[订单号]
        public String inq_url;//[问诊地址]
        public String amount;//[付款金额]
        public String refund_reason;//[退款原因]
        public int pay_status;//[付款状态：1得待付款，2已付款 3，已退款]

    }


}
