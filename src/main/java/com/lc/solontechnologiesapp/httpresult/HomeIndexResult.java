/*
 * Groups several lists in one HomeResultData: ClassifyItem entries, BannerItem entries, and three
 * lists that share the HomeGoodsItem type. Code that handles items from one of ms_goods, s_goods
 * or subsidy_goods therefore handles items from the other two as well.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.BannerItem;
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem;
import com.lc.solontechnologiesapp.bean_entity.HomeGoodsItem;

import java.util.List;

public class HomeIndexResult extends BaseDataResult {

    public HomeResultData data;

    public class HomeResultData {

        public List<ClassifyItem> goods_type;//商品分类

        public List<BannerItem> banner;//商业轮播

        public List<HomeGoodsItem> ms_goods;//秒杀商品

        public List<HomeGoodsItem> s_goods;//推荐商品

        public List<HomeGoodsItem> subsidy_goods;//国补商品

    }
}
