/*
 * Holds a summary in an inner ResultData: an AddressDataItem, lists of ConfirmOrderItem and
 * CouponItemData, and several amount and integral fields. StoreInfo is a separate inner class with
 * an id, a logo, a name and an int take.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.AddressDataItem;
import com.lc.solontechnologiesapp.bean_entity.CouponItemData;
import com.lc.solontechnologiesapp.new_entity.ConfirmOrderItem;

import java.util.List;

public class OrderCarInfoResult extends BaseDataResult {

    public ResultData data;

    public class StoreInfo {

        public String id;
        public String logo;
        public String store_name;
        public int take;

    }

    public class ResultData {

        public String user_coupon_id;//可用的优惠券ID,-1表示系统自动匹配
        public String coupon_price;//优惠券抵扣的金额
        public String total_num;//[商品总件数 *]
        /**
         * The only amount typed as float; the other amounts are strings, so they must be parsed
         * before they can be combined with it.
         */
        public float total_price;//[失效后重新选择的商品总价格 *]
        public String total_goods_price;//[商品总价格 *]
        public String freight_price;//[运费 *]
        public String full_subtract_total;//[商品满减运费总和 *]
        public String integral_price;//[积分抵扣金额*]
        public String integral;//[使用积分*]
        public String max_integral;//[最多使用积分*]
        public String integral_proportion; //[积分抵扣比例*]
        /**
         * A string code, so compare it as text against "1" or "2".
         */
        public String express_can_buy;//[1、可购买，2、不可购买 *]
        public String express_can_buy_msg;//[不可配置快递的提示 *]
        public AddressDataItem address_arr;//[地址]
        public List<ConfirmOrderItem> goods_info;//[商品列表]
        public List<CouponItemData> coupon_arr;//[优惠券列表]


    }


}
