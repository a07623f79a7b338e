/*
 * Wraps one page of recommended videos: ResultData holds the RecommendVideotem list under its own
 * data field, next to four int paging counters.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.RecommendVideotem;

import java.util.List;

public class RecommendVideoListResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {
        public List<RecommendVideotem> data;
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
    }
}
