/*
 * Holds withdrawal info: balance, minimum amount, rate and content as strings, plus the bank
 * details in market.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class WithDrawInfoResult extends BaseDataResult {


    public MyInfoData data;

    public static class MyInfoData {
        public String balance;
        public String min_price;
        public String rate;
        public String content;
        public Market market;

    }
    /**
     * Market is an inner class of the outer result, not of the static MyInfoData that refers to
     * it.
     */
    public class Market {
        public String id;//用户BID
        public String username;//用户名
        public String bank;//银行名称
        public String card_number;//银行卡号

    }

}
