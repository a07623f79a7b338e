/*
 * One page of goods; ResultData holds the paging counters and the GoodItem rows.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.GoodItem;

import java.util.List;

public class GoodListResult extends BaseDataResult {

    /**
     * data : {"current_page":1,"last_page":1,"next_page_url":"","data":[{"id":"商品id","status":"商品状态","category_id":"分类id","brand_id":"品牌id","type":"商品类型","attr":"商品属性","title":"商品标题","cover_url":"商品封面图","intro":"商品介绍","min_price":"最小价格","gyzz":"供应资质","jx":"监管信息","tym":"通用名称","cj":"商品厂家","content":"商品介绍内容","goods_sale_num":"已出售数量"}],"prev_page_url":"","from":1,"last_page_url":"","total":2}
     */

    public ResultData data;

    public class ResultData {
        /**
         * current_page : 1
         * last_page : 1
         * next_page_url :
         * data : [{"id":"商品id","status":"商品状态","category_id":"分类id","brand_id":"品牌id","type":"商品类型","attr":"商品属性","title":"商品标题","cover_url":"商品封面图","intro":"商品介绍","min_price":"最小价格","gyzz":"供应资质","jx":"监管信息","tym":"通用名称","cj":"商品厂家","content":"商品介绍内容","goods_sale_num":"已出售数量"}]
         * prev_page_url :
         * from : 1
         * last_page_url :
         * total : 2
         */

        public int current_page;
        public int last_page;
        /**
         * per_page has no key in the sample above, so it keeps 0 whenever the response leaves it
         * out.
         */
        public int per_page;
        public int total;

        /**
         * Each GoodItem mirrors a sample entry: id, status, category, brand, type, attribute,
         * title, cover, intro, lowest price, supply and regulatory info, generic name, maker,
         * content and sold count.
         */
        public List<GoodItem> data;
    }
}
