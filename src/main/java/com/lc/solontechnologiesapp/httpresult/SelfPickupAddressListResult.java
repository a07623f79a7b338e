/*
 * Holds one page of pickup addresses plus contact info: ResultData pairs the AddressDataItem list
 * and paging counts with a TakeInfo.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.AddressDataItem;

import java.util.List;

public class SelfPickupAddressListResult extends BaseDataResult {
    public ResultData data;

    public class ResultData {
        /**
         * TakeInfo is declared on the outer class, not inside ResultData, yet in this file only
         * ResultData refers to it.
         */
        public TakeInfo take;
        public int current_page;
        public int last_page;
        public List<AddressDataItem> list;
        public int per_page;
        public int total;
    }

    public class TakeInfo {
        public String mobile;
        public String name;
    }
}
