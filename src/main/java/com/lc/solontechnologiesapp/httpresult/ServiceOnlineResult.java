/*
 * Carries two strings in ResultData, a qrcode value and a mobile number.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class ServiceOnlineResult extends BaseDataResult {
    public ResultData data;

    public class ResultData {
        public String qrcode;
        public String mobile;
    }
}
