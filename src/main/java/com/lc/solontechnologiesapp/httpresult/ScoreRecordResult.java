/*
 * Wraps one page of score records: ResultData holds the ScoreRecordItem list under a second data
 * field, next to four int paging counters.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.ScoreRecordItem;

import java.util.List;

public class ScoreRecordResult extends BaseDataResult {
    public ResultData data;

    public class ResultData {
        public List<ScoreRecordItem> data;
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
    }
}
