/*
 * Wraps one page of history entries, typed as the adapter class MyCollectItem, inside ResultData
 * alongside its paging counters.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.adapter.multiitem.MyCollectItem;
import com.lc.solontechnologiesapp.base.BaseDataResult;

import java.util.List;

public class ViewHistoryListResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {
        public List<MyCollectItem> data;
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
    }
}
