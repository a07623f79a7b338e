/*
 * One configuration intro entry with id, title, short intro and full content, nested under data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class ConfigDetailsResult extends BaseDataResult {

    /**
     * data : {"info_id":"配置介绍id","title":"配置介绍标题","intro":"配置介绍","content":"配置介绍内容"}
     */

    public ResultData data;

    public class ResultData {
        /**
         * info_id : 配置介绍id
         * title : 配置介绍标题
         * intro : 配置介绍
         * content : 配置介绍内容
         */

        public String info_id;
        public String title;
        public String intro;
        /**
         * content carries the full text, separate from the short intro.
         */
        public String content;
    }
}
