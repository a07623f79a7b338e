/*
 * Company account summary: company name, bank account and bank name, the balance, and the status,
 * picture and remark of the corporate account info.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class CorporateAccountIndexResult extends BaseDataResult {

    /**
     * data : {"company":"公司名称","bank_account":"公司银行账号","bank_name":"公司银行名称","total_price":"账户余额","duigong_status":"对公信息状态","duigong_picurl":"对公信息图片","duigong_remark":"对公信息原因"}
     */

    public DetailsResult data;

    public class DetailsResult {
        /**
         * company : 公司名称
         * bank_account : 公司银行账号
         * bank_name : 公司银行名称
         * total_price : 账户余额
         * duigong_status : 对公信息状态
         * duigong_picurl : 对公信息图片
         * duigong_remark : 对公信息原因
         */

        public String company;
        public String bank_account;
        public String bank_name;
        /**
         * total_price is the account balance as text, not a number.
         */
        public String total_price;
        /**
         * duigong_status, duigong_picurl and duigong_remark hold the corporate account info's
         * status, image and reason.
         */
        public String duigong_status;
        public String duigong_picurl;
        public String duigong_remark;
    }

}
