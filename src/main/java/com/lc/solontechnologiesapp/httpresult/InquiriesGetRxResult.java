/*
 * Wraps a single int code, rx_drug, in an inner ResultData held by data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class InquiriesGetRxResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {

        public int rx_drug;//是否处方药：1是，2否

    }


}
