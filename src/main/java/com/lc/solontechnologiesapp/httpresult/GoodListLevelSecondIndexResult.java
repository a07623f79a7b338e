/*
 * One page of order entries; HomeResultData holds the paging counters and the
 * GoodListLevelSecondItem rows.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.GoodListLevelSecondItem;

import java.util.List;

public class GoodListLevelSecondIndexResult extends BaseDataResult {

    /**
     * data : {"current_page":"当前页码","list":[{"distributorp_goods_id":"一些订单id","amount":"总金额","created_at":"下单时间","status":"支付状态","pay_time":"支付时间","pay_type":"支付类型","usernames":"会员名称","out_trade_no":"外部商号"}],"last_page":"最后一页","per_page":"每页显示的数量","total":"总记录数"}
     */

    public HomeResultData data;

    /**
     * Inner, not static, so it is tied to an enclosing GoodListLevelSecondIndexResult.
     */
    public class HomeResultData {
        /**
         * current_page : 当前页码
         * list : [{"distributorp_goods_id":"一些订单id","amount":"总金额","created_at":"下单时间","status":"支付状态","pay_time":"支付时间","pay_type":"支付类型","usernames":"会员名称","out_trade_no":"外部商号"}]
         * last_page : 最后一页
         * per_page : 每页显示的数量
         * total : 总记录数
         */

        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        /**
         * Rows are read from the list key; each has an order id, amount, order time, payment
         * status, time and type, member name and external trade number.
         */
        public List<GoodListLevelSecondItem> list;
    }
}
