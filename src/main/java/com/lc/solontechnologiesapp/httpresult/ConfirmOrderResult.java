/*
 * Result of confirming an order: the amount to pay and the order number.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.google.gson.annotations.SerializedName;
import com.lc.solontechnologiesapp.base.BaseDataResult;

public class ConfirmOrderResult extends BaseDataResult {

    /**
     * data : {"total_price":"订单总价","pay_number":"订单编号"}
     */

    public ResultData data;

    public class ResultData {
        /**
         * total_price : 订单总价
         * pay_number : 订单编号
         */

        @SerializedName("total_price")
        public String pay_amount;

        /**
         * The JSON key pay_number fills order_sn, just as total_price fills pay_amount above.
         */
        @SerializedName("pay_number")
        public String order_sn;
    }
}
