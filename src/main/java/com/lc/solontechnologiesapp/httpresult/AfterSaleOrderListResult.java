/*
 * One page of after-sale orders, with four paging counters and AfterSaleOrderItemData rows under
 * data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.mall_goods.AfterSaleOrderItemData;

import java.util.List;

public class AfterSaleOrderListResult extends BaseDataResult {

    /**
     * current_page : 1
     * data : [{"title":"商品名称","status_title":"待发货/待收货/","goods_num":"订单商品数量","address":"收获详细地址","price":"商品总价","is_refund":1,"goods_id":"商品id","picurl":"商品图片","goods_order_status":"商品订单状态","desc":"商品规格","pay_time":"支付时间","pay_way":"支付方式","goods_order_id":"商品订单id","create_time":"订单创建时间","order_id":"订单id"}]
     * from : 1
     * last_page : 1
     * next_page_url :
     * per_page : 10
     * prev_page_url :
     * to : 1
     * total : 1
     */

    public ResultData data;

    public class ResultData {
        /**
         * Only current_page, last_page, per_page and total are mapped; the from, to and page URL
         * keys shown in the sample above have no field here.
         */
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;

        public List<AfterSaleOrderItemData> data;
    }
}
