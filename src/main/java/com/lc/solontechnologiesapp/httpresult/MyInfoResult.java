package com.lc.solontechnologiesapp.httpresult;

import com.google.gson.annotations.SerializedName;
import com.lc.solontechnologiesapp.base.BaseDataResult;

public class MyInfoResult extends BaseDataResult {

    public MyInfoData data;

    public static class MyInfoData {

        /**
         * -1 is unverified; a missing key leaves 0, which reads as under review.
         */
        public int is_verify;// 认证状态 -1: 未认证 0：审核中 1：审核通过 2：审核失败
        public Verify verify; // 审核信息
        public String dsh_count ; // 待审核订单
        public String sh_count; // 审核中订单
        public String dfh_count; // 待发货订单
        public String wzf_count; // 未支付订单
        public String dpj_count; // 待评价订单
        public String attention_count; // 关注数量
        public String record_goods_count; // 浏览数量
        public String integral; // 积分
        /**
         * Gson fills this from the key "header"; the field can be renamed, the annotation value
         * cannot.
         */
        @SerializedName("header")
        public String avatar;//     头像地址
        @SerializedName("nick_name")
        public String nickname;//     昵称
        /**
         * A missing key leaves 0, which reads as female.
         */
        public int sex;//     性别：1.男0.女
        public String mobile;//     手机号
    }

    public class Order {
        public int order_num;
        public int refund;
        public int wait_express;
        public int wait_pay;
        public int wait_receive;
    }

    public class Verify {
        public String enterprise_license;//    文件路径
        public String identity_front;//    文件路径
        public String identity_reverse;//    文件路径
        public String electronic_seal;//    文件路径
        public String permit;//    文件路径
        public int is_verify;//   认证状态 -1: 未认证 0：审核中 1：审核通过 2：审核失败
    }
}
