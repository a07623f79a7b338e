/*
 * One page of coupon offers; ResultData holds the paging counters and the CouponItemData rows.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.CouponItemData;

import java.util.List;

public class CouponListResult extends BaseDataResult {

    /**
     * data : {"current_page":1,"last_page":1,"next_page_url":"","data":[{"promotion_id":"优惠券活动id","type":"优惠券类型","amount":"优惠券面值","amount_condition":"优惠券使用条件","goods_name":"指定商品名称","period":"使用期限","is_use":"是否可以领取"}],"prev_page_url":"","from":1,"last_page_url":"","total":2}
     */

    public ResultData data;

    public class ResultData {
        /**
         * current_page : 1
         * last_page : 1
         * next_page_url :
         * data : [{"promotion_id":"优惠券活动id","type":"优惠券类型","amount":"优惠券面值","amount_condition":"优惠券使用条件","goods_name":"指定商品名称","period":"使用期限","is_use":"是否可以领取"}]
         * prev_page_url :
         * from : 1
         * last_page_url :
         * total : 2
         */

        public int current_page;
        public int last_page;
        /**
         * per_page has no key in the sample above, so it keeps 0 whenever the response leaves it
         * out.
         */
        public int per_page;
        public int total;
        /**
         * Each row mirrors a sample entry: offer id, type, face value, usage condition, goods
         * name, period and whether it can still be claimed.
         */
        public List<CouponItemData> data;
    }
}
