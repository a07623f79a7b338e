/*
 * Holds one page of MyCollectItem entries with paging counters; the item type comes from the
 * adapter.multiitem package, not bean_entity.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.adapter.multiitem.MyCollectItem;
import com.lc.solontechnologiesapp.base.BaseDataResult;

import java.util.List;

public class MyCollectListResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {

        public int current_page;//[当前页]
        public int last_page;//[总页数]
        public int per_page;//[每页数量]
        public int total;//[总数量]
        public List<MyCollectItem> data;

    }


}
