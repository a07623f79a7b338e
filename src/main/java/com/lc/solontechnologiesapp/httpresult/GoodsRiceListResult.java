/*
 * Holds one page of GoodsRiceDataItem entries inside ResultData, with current_page, last_page,
 * per_page and total beside them; ResultData is an inner class and needs an enclosing instance.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.GoodsRiceDataItem;

import java.util.List;

public class GoodsRiceListResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {

        public int current_page;//[当前页]
        public int last_page;//[总页数]
        public int per_page;//[每页数量]
        public int total;//[总数量]
        public List<GoodsRiceDataItem> data;
    }


}
