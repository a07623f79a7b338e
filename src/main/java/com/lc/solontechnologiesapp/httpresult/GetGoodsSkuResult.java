package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class GetGoodsSkuResult extends BaseDataResult {

    /**
     * data : {"goods_attr_id":"商品规格id","marketprice":"商品市场价格","saleprice":"商品售卖价格","homenum":"商品库存","special_price":"微信商品会员价格","special_homenum":"微信商品会员库存","limit_price":"微信商品限购价格","limit_homenum":"微信商品限购库存","pink_price":"拼团价格","pink_homenum":"拼团库存","img":"图片","web_url":"海报链接","cover_url":"商品主图链接"}
     */

    public ResultData data;

    /**
     * Prices and stock counts are strings; parse them before comparing or checking stock. The
     * sample keys img and cover_url have no field and are dropped.
     */
    public class ResultData {
        /**
         * goods_attr_id : 商品规格id
         * marketprice : 商品市场价格
         * saleprice : 商品售卖价格
         * homenum : 商品库存
         * special_price : 微信商品会员价格
         * special_homenum : 微信商品会员库存
         * limit_price : 微信商品限购价格
         * limit_homenum : 微信商品限购库存
         * pink_price : 拼团价格
         * pink_homenum : 拼团库存
         * img : 图片
         * web_url : 海报链接
         * cover_url : 商品主图链接
         */

        public String goods_attr_id;
        public String marketprice;
        public String saleprice;
        public String homenum;
        public String special_price;
        public String special_homenum;
        public String limit_price;
        public String limit_homenum;
        public String pink_price;
        public String pink_homenum;
        /**
         * web_url stays null when the server omits it.
         */
        public String web_url;
    }
}
