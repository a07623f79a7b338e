/*
 * Details of a single marketing activity, namely its id, title and picture, nested under data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class AmountOfCostDetailResult extends BaseDataResult {

    /**
     * data : {"business_list_id":"营销活动id","title":"活动主题","picurl":"活动图片"}
     */

    public ResultData data;

    public class ResultData {
        /**
         * business_list_id : 营销活动id
         * title : 活动主题
         * picurl : 活动图片
         */

        public String business_list_id;
        public String title;
        /**
         * picurl holds the activity image reference as a plain string.
         */
        public String picurl;
    }
}
