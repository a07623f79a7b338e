/*
 * Nests a paged list of IntegralRecordItem entries inside a static HomeResultData, which also
 * holds the integral string.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.IntegralRecordItem;

import java.util.List;

public class IntegralIndexResult extends BaseDataResult {

    public HomeResultData data;

    public static class HomeResultData {

        public String integral;//[积分]
        public IntegralIndexList list;//[列表分页]

    }

    /**
     * Inner, not static, so Java code that creates one directly needs an IntegralIndexResult
     * instance, even though HomeResultData does not.
     */
    public class IntegralIndexList {

        public int current_page;//[当前页]
        public int last_page;//[总页数]
        public int per_page;//[每页数量]
        public int total;//[总数量]
        public List<IntegralRecordItem> data;

    }


}
