/*
 * One page of shop score entries: the paging counters plus AssessmentScoringItem rows with title,
 * score, intro and member id.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.AssessmentScoringItem;

import java.util.List;

public class AssessmentScoringResult extends BaseDataResult {
    public HomeResultData data;

    /**
     * HomeResultData is static, so it can be created without an outer AssessmentScoringResult
     * instance, unlike the inner ResultData classes elsewhere.
     */
    public static class HomeResultData {
        /**
         * current_page : 当前页码
         * from : 1
         * last_page : 1
         * next_page_url :
         * per_page : 10
         * prev_page_url :
         * to : 4
         * total : 4
         * data : [{"business_list_id":"商家id","title":"评分标题","score":"评分","intro":"评分介绍","member_id":"会员id"}]
         */


        public int current_page;
        public int last_page;
        public int per_page;
        public int total;

        public List<AssessmentScoringItem> data;
    }
}
