/*
 * One page of training orders; ResultData holds the paging counters and the DoughOrderItemData
 * rows.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.mall_goods.DoughOrderItemData;

import java.util.List;

public class DoughOrderListResult extends BaseDataResult {

    /**
     * data : {"current_page":"第一页","first_page_url":"域名","last_page":"1","last_page_url":"最后一页链接域名","next_page_url":"下一页链接域名","path":"路径","per_page":"10","prev_page_url":"上一页链接域名","total":"总记录","from":"从","to":"到","data":[{"train_id":"培训id","cover_url":"培训图片","title":"培训标题","teacher":"培训老师","train_time":"培训时间","order_number":"订单号","price":"订单价格","order_trains_id":"培训订单id","status":"状态"}]}
     */

    public ResultData data;

    /**
     * ResultData is an inner class, so each instance belongs to an enclosing DoughOrderListResult.
     */
    public class ResultData {
        /**
         * current_page : 第一页
         * first_page_url : 域名
         * last_page : 1
         * last_page_url : 最后一页链接域名
         * next_page_url : 下一页链接域名
         * path : 路径
         * per_page : 10
         * prev_page_url : 上一页链接域名
         * total : 总记录
         * from : 从
         * to : 到
         * data : [{"train_id":"培训id","cover_url":"培训图片","title":"培训标题","teacher":"培训老师","train_time":"培训时间","order_number":"订单号","price":"订单价格","order_trains_id":"培训订单id","status":"状态"}]
         */

        public int current_page;
        /**
         * Only the four counters are mapped; the page URLs, path, from and to in the sample have
         * no field.
         */
        public int last_page;
        public int per_page;
        public int total;

        /**
         * Each row mirrors a sample entry: training id, cover, title, teacher, time, order number,
         * price, order id and status.
         */
        public List<DoughOrderItemData> data;
    }
}
