/*
 * data is a plain MyCarItem list. The inner ResultData describes a paged form with a list field of
 * the same type and a separate HomeGoodsItem list, recommend_goods.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.HomeGoodsItem;
import com.lc.solontechnologiesapp.bean_entity.MyCarItem;

import java.util.List;

public class MyCartListResult extends BaseDataResult {

    public List<MyCarItem> data;

    public class ResultData {

        public int current_page;//[当前页]
        public int last_page;//[总页数]
        public int per_page;//[每页数量]
        public int total;//[总数量]
        public List<MyCarItem> list;
        public List<HomeGoodsItem> recommend_goods;

    }


}
