/*
 * Wraps one page of StatisticsItem entries in HomeResultData, along with the current page, page
 * size, total and last page.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.StatisticsItem;

import java.util.List;

public class StatisticsResult extends BaseDataResult {


    public HomeResultData data;

    /**
     * Static nested, unlike the inner ResultData classes in the other results, so it can be built
     * without an enclosing StatisticsResult instance.
     */
    public static class HomeResultData {
        public int current_page;
        public int per_page;
        public int total;
        public int last_page;
        public List<StatisticsItem> data;
    }

}
