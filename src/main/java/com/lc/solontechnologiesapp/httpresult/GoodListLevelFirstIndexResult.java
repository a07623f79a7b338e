/*
 * One page of daily-sale goods; ResultData holds the paging counters and the
 * GoodListLevelFirstItem rows.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.GoodListLevelFirstItem;

import java.util.List;

public class GoodListLevelFirstIndexResult extends BaseDataResult {

    /**
     * data : {"current_page":"当前页码","list":[{"subscribe_good_id":"天天特卖商品id","goods_id":"天天特卖商品id","title":"天天特卖商品标题","price":"天天特卖商品原价","home_price":"天天特卖商品特卖价","picurl":"天天特卖商品图片","goods_attr_id":"天天特卖商品规格id","notice":"天天特卖商品提示语"}],"last_page":1,"per_page":"10","total":1}
     */

    public ResultData data;

    public class ResultData {
        /**
         * current_page : 当前页码
         * list : [{"subscribe_good_id":"天天特卖商品id","goods_id":"天天特卖商品id","title":"天天特卖商品标题","price":"天天特卖商品原价","home_price":"天天特卖商品特卖价","picurl":"天天特卖商品图片","goods_attr_id":"天天特卖商品规格id","notice":"天天特卖商品提示语"}]
         * last_page : 1
         * per_page : 10
         * total : 1
         */

        public int current_page;
        public int last_page;
        public int per_page;
        /**
         * total counts all rows across pages, not just those on this page.
         */
        public int total;
        /**
         * Each row mirrors a sample entry: sale id, goods id, title, original price, sale price,
         * picture, spec id and a notice.
         */
        public List<GoodListLevelFirstItem> data;
    }
}
