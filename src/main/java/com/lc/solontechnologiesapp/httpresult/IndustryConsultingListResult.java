/*
 * Holds one page of IndustryConsultingItem entries with paging counters; HomeResultData is a
 * static nested class, so it can be built without an outer instance.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.IndustryConsultingItem;

import java.util.List;

public class IndustryConsultingListResult extends BaseDataResult {

    public HomeResultData data;

    public static class HomeResultData {

        public int current_page;//[当前页]
        public int last_page;//[总页数]
        public int per_page;//[每页数量]
        public int total;//[总数量]
        public List<IndustryConsultingItem> data;
    }


}
