/*
 * Holds one page of MessageDataItem entries inside an inner ResultData, together with the
 * current_page, last_page, per_page and total counters.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.MessageDataItem;

import java.util.List;

public class MessageListResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {

        public int current_page;//[当前页]
        public int last_page;//[总页数]
        public int per_page;//[每页数量]
        public int total;//[总数量]
        public List<MessageDataItem> data;

    }


}
