/*
 * Carries a single string payload in data, with no nested structure.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class SearchPicResult extends BaseDataResult {
    public String data;
}
