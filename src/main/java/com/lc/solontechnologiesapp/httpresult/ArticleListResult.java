/*
 * One page of articles; ResultData holds the paging counters and the ArticleItem rows.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.ArticleItem;

import java.util.List;

public class ArticleListResult extends BaseDataResult {

    /**
     * data : {"current_page":"1","list":[{"picurl":"文章图片","info_id":"文章id","title":"文章标题","intro":"文章介绍","created_at":"创建时间"}],"last_page":1,"per_page":"10","total":1}
     */

    public ResultData data;

    public class ResultData {
        /**
         * current_page : 1
         * list : [{"picurl":"文章图片","info_id":"文章id","title":"文章标题","intro":"文章介绍","created_at":"创建时间"}]
         * last_page : 1
         * per_page : 10
         * total : 1
         */

        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        /**
         * Rows are read from the list key, as in the sample, and not from data as in most of the
         * other paged results here.
         */
        public List<ArticleItem> list;
    }
}
