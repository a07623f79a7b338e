/*
 * Carries an unpaged ClassifyItem list in data; the static nested HomeResultData describes a paged
 * form of that item type with the usual four counters.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem;

import java.util.List;

public class KnowledgeCateIndexResult extends BaseDataResult {

    public List<ClassifyItem> data;

    public static class HomeResultData {

        public int current_page;//[当前页]
        public int last_page;//[总页数]
        public int per_page;//[每页数量]
        public int total;//[总数量]
        public List<ClassifyItem> data;
    }


}
