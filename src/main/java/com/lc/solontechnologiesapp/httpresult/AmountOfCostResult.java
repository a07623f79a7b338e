/*
 * One page of marketing-activity sign-up records; ResultData carries the paging counters and the
 * AmountOfCostItem rows.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.AmountOfCostItem;

import java.util.List;

public class AmountOfCostResult extends BaseDataResult {

    /**
     * data : {"current_page":1,"last_page":1,"next_page_url":"","data":[{"business_list_id":"营销活动id","title":"活动主题","status":"活动状态","intro":"活动介绍","picurl":"活动图片","user_name":"办理人","user_phone":"办理人电话","remark":"办理人备注","business_title":"报名营销活动"}],"prev_page_url":"","from":1,"last_page_url":"","total":1}
     */

    public ResultData data;

    public class ResultData {
        /**
         * current_page : 1
         * last_page : 1
         * next_page_url :
         * data : [{"business_list_id":"营销活动id","title":"活动主题","status":"活动状态","intro":"活动介绍","picurl":"活动图片","user_name":"办理人","user_phone":"办理人电话","remark":"办理人备注","business_title":"报名营销活动"}]
         * prev_page_url :
         * from : 1
         * last_page_url :
         * total : 1
         */

        public int current_page;
        public int last_page;
        /**
         * per_page has no key in the sample above, so when the response leaves it out the int
         * keeps 0.
         */
        public int per_page;
        public int total;
        /**
         * Each row mirrors one element of the sample's data array, such as title, status and the
         * handler's name, phone and remark.
         */
        public List<AmountOfCostItem> data;
    }
}
