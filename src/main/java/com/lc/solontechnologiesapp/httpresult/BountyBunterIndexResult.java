/*
 * Summary for the reward page: an admin QR code, total earnings and withdrawable balance, all held
 * as strings.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class BountyBunterIndexResult extends BaseDataResult {

    /**
     * data : {"qrcode":"管理员二维码","total_profit":"总收益","balance":"可提现金额"}
     */

    public ResultData data;

    public class ResultData {
        /**
         * qrcode : 管理员二维码
         * total_profit : 总收益
         * balance : 可提现金额
         */

        public String qrcode;
        public String total_profit;
        /**
         * balance is text, so parse it before comparing or adding.
         */
        public String balance;
    }
}
