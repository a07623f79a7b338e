/*
 * Wraps one page of wallet records; unlike the other page results here, the item list field is
 * named list rather than data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.WalletRecordItem;

import java.util.List;

public class WalletRecordResult extends BaseDataResult {
    public ResultData data;

    public class ResultData {
        public List<WalletRecordItem> list;
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
    }
}
