package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.WalletDetailsItem;

import java.util.List;

public class BalanceDetailResult extends BaseDataResult {


    /**
     * data : {"picurl":"商家logo","title":"商家名称","distance":"商家距离","address":"商家详细地址","total_profit":"总收益","balance":"可提现金额","qrcode":"二维码","active_picurl":"活动图片","intro":"活动介绍","goods_type":[{"type_id":"商品分类id","type_title":"商品分类标题","type_intro":"商品分类介绍"}]}
     */

    public ResultData data;

    /**
     * Every value is a string, including lat, lng, distance and the money totals. Convert them
     * before computing distances or sums.
     */
    public class ResultData {
        /**
         * picurl : 商家logo
         * title : 商家名称
         * agent_list_id : 所属核销员id
         * distance : 商家距离
         * address : 商家详细地址
         * lat : 经纬度
         * lng : 经纬度
         * total_profit : 总收益
         * balance : 可提现金额
         * qrcode : 二维码
         * active_picurl : 活动图片
         * intro : 活动介绍
         * orderid : 所属订单id
         * business_list_id : 核销商家id
         * create_time : 创建时间
         * area : 面积
         * hours : 营业时长
         * morning : 早高峰
         * evening : 晚高峰
         * goods_type : [{"type_id":"商品分类id","type_title":"商品分类标题","type_intro":"商品分类介绍"}]
         */

        public String picurl;
        public String title;
        public String agent_list_id;
        public String distance;
        public String address;
        public String lat;
        public String lng;
        public String total_profit;
        public String balance;
        public String qrcode;
        public String active_picurl;
        public String intro;
        public String orderid;
        public String business_list_id;
        public String create_time;
        public String area;
        public String hours;
        public String morning;
        public String evening;
        /**
         * Entries bind to WalletDetailsItem. In the sample each carries a type_id, type_title and
         * type_intro. Null when the key is absent.
         */
        public List<WalletDetailsItem> goods_type;
    }
}
