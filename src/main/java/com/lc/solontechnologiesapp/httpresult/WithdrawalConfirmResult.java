/*
 * Carries the balance and service charge for a withdrawal as strings in ResultData.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class WithdrawalConfirmResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {
        public String balance;
        public String service_charge;

    }
}
