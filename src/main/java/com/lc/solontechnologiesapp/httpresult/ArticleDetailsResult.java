/*
 * An article detail response whose data is bound straight to ArticleDetailsData.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.ArticleDetailsData;

public class ArticleDetailsResult extends BaseDataResult {


    /**
     * is_collect : 是否收藏
     * article : {"info_id":"文章id","title":"文章标题","source":"文章来源","picurl":"文章图片","status":"文章内容","intro":"文章介绍","created_at":"创建时间"}
     */

    public ArticleDetailsData data;

    /**
     * ResultData pairs an is_collect flag with an article, matching the shape in the comment
     * above.
     */
    public class ResultData {
        public int is_collect;
        public ArticleDetailsData article;
    }
}
