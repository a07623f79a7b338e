/*
 * One help or info entry with id, title, short intro and full content, nested under data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class ApplyForCooperationIndexResult extends BaseDataResult {

    /**
     * data : {"info_id":"帮助id","title":"帮助标题","intro":"帮助介绍","content":"帮助详情"}
     */

    public ResultData data;

    public class ResultData {
        /**
         * info_id : 帮助id
         * title : 帮助标题
         * intro : 帮助介绍
         * content : 帮助详情
         */

        public String info_id;
        public String title;
        public String intro;
        /**
         * content holds the full detail text, separate from the short intro.
         */
        public String content;
    }
}
