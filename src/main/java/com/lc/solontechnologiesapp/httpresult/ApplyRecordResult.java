/*
 * One page of application records; ResultData carries the paging counters and the ApplyRecordItem
 * rows.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.ApplyRecordItem;

import java.util.List;

public class ApplyRecordResult extends BaseDataResult {

    /**
     * data : {"current_page":1,"last_page":1,"next_page_url":"","data":[{"business_list_id":"申请记录id","title":"申请记录标题","status":"申请记录状态","intro":"申请记录介绍","user_name":"办理人","user_phone":"办理人电话","remark":"办理人备注","extend_id":"推荐码","business_title":"申请业务标题","create_at":"创建时间"}],"prev_page_url":"","from":1,"last_page_url":"","total":1}
     */

    public ResultData data;

    public class ResultData {
        /**
         * current_page : 1
         * last_page : 1
         * next_page_url :
         * data : [{"business_list_id":"申请记录id","title":"申请记录标题","status":"申请记录状态","intro":"申请记录介绍","user_name":"办理人","user_phone":"办理人电话","remark":"办理人备注","extend_id":"推荐码","business_title":"申请业务标题","create_at":"创建时间"}]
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
         * Each row mirrors one element of the sample data array: record id, title, status, intro,
         * handler details, referral code, business title and creation time.
         */
        public List<ApplyRecordItem> data;
    }
}
