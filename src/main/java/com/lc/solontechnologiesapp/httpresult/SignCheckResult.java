/*
 * Nests its own int code and a content string inside data, apart from any fields of the base
 * result.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class SignCheckResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {
        public int code;
        public String content;
    }
}
