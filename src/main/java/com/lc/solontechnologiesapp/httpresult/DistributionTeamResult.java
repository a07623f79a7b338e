/*
 * One page of distribution team members: paging counters and DistributionTeamItem rows.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.DistributionTeamItem;

import java.util.List;

public class DistributionTeamResult extends BaseDataResult {
    public HomeResultData data;

    /**
     * Static, so it can be created without an outer DistributionTeamResult instance.
     */
    public static class HomeResultData {
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;

        public List<DistributionTeamItem> data;
    }
}
