/*
 * Parameters the client needs to launch an in-app payment, nested under data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.google.gson.annotations.SerializedName;
import com.lc.solontechnologiesapp.base.BaseDataResult;

public class AppPayParamsResult extends BaseDataResult {

    /**
     * data : {"noncestr":"NONCE_STR","partnerid":"YOUR_PARTNER_ID","appid":"YOUR_APP_ID","prepayid":"YOUR_PREPAY_ID","sign":"YOUR_SIGN","timestamp":"TIMESTAMP","package":"Sign=WXPay"}
     */

    public ResultData data;

    public class ResultData {
        /**
         * noncestr : NONCE_STR
         * partnerid : YOUR_PARTNER_ID
         * appid : YOUR_APP_ID
         * prepayid : YOUR_PREPAY_ID
         * sign : YOUR_SIGN
         * timestamp : TIMESTAMP
         * package : Sign=WXPay
         */

        public String noncestr;
        public String partnerid;
        public String appid;
        public String prepayid;
        public String sign;
        public String timestamp;
        /**
         * package is a reserved word in Java, so the JSON key "package" is bound to packageValue
         * through the annotation.
         */
        @SerializedName("package")
        public String packageValue;
        /**
         * orderString has no key in the sample above and stays null when the response omits it.
         */
        public String orderString;
    }
}
