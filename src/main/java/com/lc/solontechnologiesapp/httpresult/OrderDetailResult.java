/*
 * Holds an order's details in an inner ResultData: a list of OrderGoodsItemData, many string
 * fields for amounts, times and addresses, and int flags for the allowed actions. AddressInfo,
 * StoreInfo and OrderInfo are further inner classes that group address, store and order fields.
 * All four need an enclosing OrderDetailResult when built directly in Java.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.OrderGoodsItemData;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailResult extends BaseDataResult {

    public ResultData data;

    public class AddressInfo {

        public String address;
        public String confirm_time;
        public String deliver_time;
        public String express_company_name;
        public String express_sn;
        public String express_type;
        public String id;
        public String mobile;
        public String username;

    }

    public class StoreInfo {

        public String id;
        public String logo;
        public String service_mobile;
        public String store_name;

    }

    public class OrderInfo {

        public String content;
        public String cover_url;
        public String create_time;
        public String drug_num;
        /**
         * An int here, while express_type in AddressInfo is a string.
         */
        public int express_type;
        public String freight;
        public String goods_amount;
        public String goods_num;
        public String id;
        public String is_refund;
        public String need_bill;
        public String order_sn;
        public String pay_amount;
        public String pay_time;
        public String pay_type;
        public String source;
        public String status;
        public String title;
        public String total_amount;

    }

    public class ResultData {

        /**
         * Starts as an empty list on construction, so iterating a new ResultData before assignment
         * runs zero times instead of failing on null.
         */
        public List<OrderGoodsItemData> order_goods_list = new ArrayList<>();
        public String create_time;//[下单时间]
        public String order_number;//[订单号]
        public String order_way;//[订单来源:1患者报告,2帖子]
        /**
         * A string, so status checks compare text, for example "4".equals(status), not ints.
         */
        public String status;//[1待付款，2待发货，3拼团中，4待收货 5待评价 6已取消，7未拼成，8拼团失败，9已完成，10退款 ]
        public String status_des;//[订单状态描述]
        public String number;//[快递单号]
        public String way;//[配送方式]
        public String total_amount;//[订单总金额]
        public String money;//[现金]
        public String integral_price;//[积分抵扣金额]
        public String discount;//[优惠券]
        public String freight;//[邮费]
        public String pay_time;//[付款时间]
        public String username;//[收货人姓名[企业用户]
        public String mobile;//[收货人手机号[企业用户]
        public String address;//[地址[企业用户]
        public String goods_id;//[商品id]
        public String goods_title;//[商品名称]
        public String goods_picurl;//[商品预览图]
        public String kind_num;//[商品种数]
        public String goods_order_id;//[订单id]
        public String money_status; // 1为正常现金支付，2为资源置换
        public String content;// 购买者的内容
        public String get_integral;// 购买后获得的积分
        public String location_region;// 地址
        /**
         * These can_* flags are ints, unlike status, so they are tested with == 1.
         */
        public int can_cancel;// 可取消订单，1可以，0不可以
        public int can_refund;// 可申请退款，1可以，0不可以
        public int can_evaluate;// 可评论，1可以，0不可以
        public int can_wuliu;// 可查看物流，1可以，0不可以
        public int can_pay;// 可支付，1可以，0不可以
        public int can_delivery;// 可发货，1可以，0不可以
        /**
         * Starts false, and no other member here sets it, so any change comes from code outside
         * these classes.
         */
        public boolean isOpened = false;

    }


}
