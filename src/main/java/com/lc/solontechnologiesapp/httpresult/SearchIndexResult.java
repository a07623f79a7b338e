/*
 * Data is a plain string list; the nested ResultData splits hot and history lists but is not the
 * type of data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

import java.util.List;

public class SearchIndexResult extends BaseDataResult {

    public List<String> data;

    public class ResultData {
        public List<String> hot_search;
        public List<String> history_search;
    }
}
