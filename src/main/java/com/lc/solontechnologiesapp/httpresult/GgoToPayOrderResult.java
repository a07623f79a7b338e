/*
 * Payment details for an existing order: the order number, the total, the payment method fields
 * and the order id.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class GgoToPayOrderResult extends BaseDataResult {

    /**
     * data : {"pay_number":"订单编号","total_price":"订单总金额","order_way":"订单支付方式","goods_order_id":"订单id","way":"支付方式"}
     */

    public DetailsResult data;

    public class DetailsResult {
        /**
         * pay_number : 订单编号
         * total_price : 订单总金额
         * order_way : 订单支付方式
         * goods_order_id : 订单id
         * way : 支付方式
         */

        public String pay_number;
        public String total_price;
        /**
         * order_way and way both hold payment method text, as in the sample.
         */
        public String order_way;
        public String goods_order_id;
        public String way;
    }

}
