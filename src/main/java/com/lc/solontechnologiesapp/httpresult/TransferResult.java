/*
 * Wraps one page of TransferItem entries in a static HomeResultData, which holds the list next to
 * four int paging counters.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.TransferItem;

import java.util.List;

public class TransferResult extends BaseDataResult {


    public HomeResultData data;

    public static class HomeResultData {
        public int per_page;
        public int total;
        public int current_page;
        public int last_page;
        public List<TransferItem> data;
    }

}
