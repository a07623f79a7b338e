package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class DrugInfoResult extends BaseDataResult {

    public HomeResultData data;

    public class HomeResultData {

        /**
         * id : 商品id
         * status : 商品状态
         * category_id : 分类id
         * brand_id : 品牌id
         * type : 商品类型
         * attr : 商品属性
         * title : 商品标题
         * cover_url : 商品封面图
         * intro : 商品介绍
         * min_price : 最小价格
         * gyzz : 供应资质
         * jx : 监管信息
         * tym : 通用名称
         * cj : 商品厂家
         * content : 商品介绍内容
         * goods_sale_num : 已出售数量
         */

        public String id;
        public String status;
        public String category_id;
        public String brand_id;
        public String type;
        public String attr;
        public String title;
        public String cover_url;
        public String intro;
        /**
         * min_price is a string; parse it before comparing prices.
         */
        public String min_price;
        public String gyzz;
        public String jx;
        public String tym;
        public String cj;
        public String content;
        public String goods_sale_num;
        /**
         * sale_num is not in the sample, unlike goods_sale_num above; it stays null when absent.
         */
        public String sale_num;
    }
}
