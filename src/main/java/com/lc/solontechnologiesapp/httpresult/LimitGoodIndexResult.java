/*
 * Holds interval data and a paged GoodItem list. ResultData carries the interval id, status and
 * end time plus a LimitIntervalItem list, and its ms_goods points to an MsGoods page with
 * counters.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.GoodItem;
import com.lc.solontechnologiesapp.bean_entity.LimitIntervalItem;

import java.util.List;

public class LimitGoodIndexResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {

        public String limit_interval_id;//[时间区间id]
        public String end_time;//[结束时间]
        public int limit_interval_status;//当前区间状态：1已开始 2预告
        /**
         * An int here, beside the string end_time; GoodsDetailResult keeps its end_time_sec as a
         * string instead.
         */
        public int end_time_sec;
        public List<LimitIntervalItem> limit_interval;//限时抢购时间区间
        public MsGoods ms_goods;//秒杀商品

    }

    public class MsGoods {

        public int current_page;//[当前页]
        public int last_page;//[总页数]
        public int per_page;//[每页数量]
        public int total;//[总数量]
        public List<GoodItem> data;

    }


}
