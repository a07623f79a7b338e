package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class BountyBunterInfoResult extends BaseDataResult {

    /**
     * data : {"id":"配置id","status":"配置状态","user_id":"用户id","wx_id":"微信号所在","bank":"银行所在","id_card":"身份证号","card_number":"银行卡号","username":"姓名","created_at":"创建时间","updated_at":"更新时间","deleted_at":null}
     */

    public ResultData data;

    /**
     * A flat record of strings; absent keys stay null.
     */
    public class ResultData {
        /**
         * id : 配置id
         * status : 配置状态
         * user_id : 用户id
         * wx_id : 微信号所在
         * bank : 银行所在
         * id_card : 身份证号
         * card_number : 银行卡号
         * username : 姓名
         * created_at : 创建时间
         * updated_at : 更新时间
         * deleted_at : null
         */

        public String id;
        /**
         * status is a string, so compare it as text, not as a number.
         */
        public String status;
        public String user_id;
        public String wx_id;
        public String bank;
        public String id_card;
        public String card_number;
        public String username;
        public String created_at;
        public String updated_at;
        /**
         * The sample sends deleted_at as JSON null, which leaves this field null.
         */
        public String deleted_at;
    }
}
