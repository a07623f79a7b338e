/*
 * Plain string entries under data and then list, with no paging counters.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

import java.util.List;

public class DrugFactoryResult extends BaseDataResult {
    public HomeResultData data;

    public static class HomeResultData {
        public List<String> list;
    }
}
