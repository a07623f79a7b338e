/*
 * Title and picture of one goods brand, nested under data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class BrandInfoResult extends BaseDataResult {

    /**
     * data : {"title":"商品品牌标题","picurl":"商品品牌图片"}
     */

    public ResultData data;

    public class ResultData {
        /**
         * title : 商品品牌标题
         * picurl : 商品品牌图片
         */

        public String title;
        /**
         * picurl is the brand image reference as a string.
         */
        public String picurl;
    }
}
