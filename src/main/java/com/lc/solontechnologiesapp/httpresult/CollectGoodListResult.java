/*
 * One page of the user's collected goods: paging counters and CollectGoodItem rows with id, spec,
 * price, member price, title and picture.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.CollectGoodItem;

import java.util.List;

public class CollectGoodListResult extends BaseDataResult {

    /**
     * data : {"current_page":"当前页码","list":[{"goods_id":"商品id","goods_attr_id":"商品规格","price":"商品价格","home_price":"商品微信价格","title":"商品标题","picurl":"商品图片"}],"last_page":1,"per_page":"10"}
     */

    public ResultData data;

    public class ResultData {
        /**
         * current_page : 当前页码
         * list : [{"goods_id":"商品id","goods_attr_id":"商品规格","price":"商品价格","home_price":"商品微信价格","title":"商品标题","picurl":"商品图片"}]
         * last_page : 1
         * per_page : 10
         */

        public int current_page;
        public int last_page;
        public int per_page;
        /**
         * total has no key in the sample above, so it keeps 0 whenever the response leaves it out.
         */
        public int total;
        public List<CollectGoodItem> data;
    }
}
