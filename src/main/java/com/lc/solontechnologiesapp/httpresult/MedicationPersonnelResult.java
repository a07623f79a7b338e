/*
 * Holds a page of MedicationPersonnelItem entries with counters; the items sit in a field named
 * list, not data as in most paged results here.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.MedicationPersonnelItem;

import java.util.List;

public class MedicationPersonnelResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {

        public int current_page;//[当前页]
        public int last_page;//[总页数]
        public int per_page;//[每页数量]
        public int total;//[总数量]
        public List<MedicationPersonnelItem> list;

    }


}
