/*
 * Holds several string fields for one record in an inner ResultData under data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.google.gson.annotations.SerializedName;
import com.lc.solontechnologiesapp.base.BaseDataResult;

public class NewsDetailsResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {

        public String announcement_id;//[咨询ID]
        public String source_url;//[原新闻链接]
        public String title;//[标题]
        public String author;//[来源]
        public String create_time;//[公告时间]

        /**
         * Gson's SerializedName maps the JSON key content onto web_content; the initializer gives
         * a freshly constructed object a non-null value.
         */
        @SerializedName("content")
        public String web_content = "";
    }
}
