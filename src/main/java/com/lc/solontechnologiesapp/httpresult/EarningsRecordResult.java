/*
 * One page of earnings records plus the total profit, nested under data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.EarningsRecordItem;

import java.util.List;

public class EarningsRecordResult extends BaseDataResult {

    /**
     * current_page : 当前页码
     * total_page : 总共几页
     * data : [{"created_at":"申请日期","pay_price":"支付金额","settlement_price":"结算金额","original_price":"原金额","title":"商品标题","first_reward_price":"一级奖励","second_reward_price":"二级奖励","remark":"佣金结算备注","settlement_time":"结算时间","fail_time":"失败时间","fail_reason":"失败原因","order_sn":"订单编号","order_id":"订单id","settlement_money":"结算金额","status_title":"结算状态","status":"状态，0待结算，1已结算，2已失败","picurl":"图片","buyer_name":"买家姓名","order_nature":"订单类型"}]
     */

    public HomeResultData data;

    public static class HomeResultData {
        public int current_page;
        public int per_page;
        public int total;
        public int last_page;
        /**
         * total_profit is a string, so parse it before any arithmetic.
         */
        public String total_profit;
        /**
         * Rows are read from the list key; each EarningsRecordItem carries prices, rewards,
         * settlement details and a status of 0 pending, 1 settled or 2 failed, per the sample.
         */
        public List<EarningsRecordItem> list;
    }
}
