/*
 * One page of saved addresses: the paging counters plus the AddressDataItem rows for that page.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.AddressDataItem;

import java.util.List;

public class AddressListResult extends BaseDataResult {

    /**
     * current_page : 1
     * last_page : 1
     * per_page : 10
     * total : 2
     */

    public ResultData data;

    public class ResultData {
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;

        /**
         * Rows of the current page only; current_page and last_page tell whether more pages exist.
         */
        public List<AddressDataItem> data;
    }
}
