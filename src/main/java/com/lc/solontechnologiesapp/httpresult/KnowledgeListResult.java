/*
 * Holds one page of KnowledgeAreaItem entries with paging counters; HomeResultData is static, so
 * it can be instantiated without an outer object.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.KnowledgeAreaItem;

import java.util.List;

public class KnowledgeListResult extends BaseDataResult {

    public HomeResultData data;

    public static class HomeResultData {

        public int current_page;//[当前页]
        public int last_page;//[总页数]
        public int per_page;//[每页数量]
        public int total;//[总数量]
        public List<KnowledgeAreaItem> data;
    }


}
