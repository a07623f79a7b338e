/*
 * Holds one page of EarningsRecordItem entries with paging counters in a static HomeResultData,
 * which needs no outer instance.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.EarningsRecordItem;

import java.util.List;

public class MyTeamResult extends BaseDataResult {

    public HomeResultData data;

    public static class HomeResultData {

        public int current_page;//[当前页]
        public int last_page;//[总页数]
        public int per_page;//[每页数量]
        public int total;//[总数量]
        public List<EarningsRecordItem> data;
    }


}
