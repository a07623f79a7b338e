/*
 * One page of training sessions; ResultData holds the paging counters and the DoughItem rows.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.DoughItem;

import java.util.List;

public class DoughHomeResult extends BaseDataResult {

    /**
     * data : {"current_page":1,"last_page":1,"next_page_url":"","data":[{"picurl":"培训图片","title":"培训标题","teacher":"培训老师","limit_number":"培训人数限制","last_number":"剩余可培训人数","min_batch":"最少培训批次","intro":"培训介绍","train_price":"培训价格","start_time":"培训开始时间","address":"培训地址"}],"prev_page_url":"","from":1,"last_page_url":"","total":1}
     */

    public ResultData data;

    public class ResultData {
        /**
         * current_page : 1
         * last_page : 1
         * next_page_url :
         * data : [{"picurl":"培训图片","title":"培训标题","teacher":"培训老师","limit_number":"培训人数限制","last_number":"剩余可培训人数","min_batch":"最少培训批次","intro":"培训介绍","train_price":"培训价格","start_time":"培训开始时间","address":"培训地址"}]
         * prev_page_url :
         * from : 1
         * last_page_url :
         * total : 1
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
         * Each row mirrors a sample entry: picture, title, teacher, seat limit, seats left,
         * minimum batch, intro, price, start time and address.
         */
        public List<DoughItem> data;
    }
}
