/*
 * data is typed as BountyBunterIndexResult.ResultData, not as the ResultData declared below, so
 * its fields come from that other class.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class InviteCodeResult extends BaseDataResult {

    public BountyBunterIndexResult.ResultData data;

    public class ResultData {

        public String total_profit;//[总提成]
        public String balance;//[可提现金额]
        public String qrcode;//[二维码地址]

    }
}
