package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class InquiriesInfoResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {

        /**
         * Only 1 means a prescription was issued; a missing key reads as 0, no.
         */
        public int has_rx;//是否开处方：0--否，1--是
        public Patient patient;//就诊人
        public Order order;//订单

    }

    public class Patient {

        public String name;//姓名
        public String id_card;//身份证号

    }

    public class Order {

        public String id;//[问诊单ID]
        public String order_sn;//[订单号]
        public String inq_url;//[问诊地址]
        public String amount;//[付款金额]
        public String refund_reason;//[退款原因]
        public int pay_status;//[付款类型：1得待付款，2已付款 3，已退款]
        /**
         * Codes run 1 to 7; a missing key leaves 0, which matches no state.
         */
        public int status;//[问诊状态：1进行中，2已完成，3处方单未付款，4处方未确认 5逾期 6初次评估表未确认 7取消]
        public String img_url;//处方url

    }


}
