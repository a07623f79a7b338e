package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class OrderRefundDetailsResult extends BaseDataResult {

    public DetailsResult data;

    public class DetailsResult {

        public String business_list_id;//[商户id]
        public String create_time;//[申请时间]
        public String order_goods_refund_id;//[订单退款详情id]
        public String order_goods_refund_number;//[订单退款详情编号]
        public String goods_picurl;//[商品预览图]
        public String goods_title;//[商品名称]
        public String kind_num;//[商品种数]
        public String reason;//[申请原因]
        /**
         * Amounts arrive as text and need parsing before arithmetic.
         */
        public String refund_amount;//[退款金额]
        /**
         * Text codes: "1" is return and refund, "2" is refund only.
         */
        public String return_type;//[1退货退款，2仅退款]
        public String total_num;//[商品数量]
        public RefundGoodsInfo goods;//商品信息
        public RefundInfo refund;//申请退款详情
        /**
         * Status codes 1 to 6 arrive as text, so compare them as strings.
         */
        public String status;//	[1待审核，2同意退款，3拒绝退款，4待退货，5已收货 ,6退款完成]
        public String th_address;//[退货地址]
        public String th_mobile;//[退货联系人电话]
        public String th_name;//[退货联系人]
        public String return_reason;//[拒绝原因]

    }

    public class RefundGoodsInfo {

        public String id;//[商品id]
        /**
         * An int, unlike the outer status; a missing key leaves 0, which reads as off shelf.
         */
        public int status;//[0：下架，1：上架]
        public String title;//[名称]
        public String unit_price;//[单价价格]
        public String cover_url;//[封面]
        public String num;//[购买数量]
        public String total_price;//[购买总价]

    }

    public class RefundInfo {

        public String id;//ID
        public String order_sn;//[订单id]
        public String refund_sn;//[订单退款编号]
        public String refund_amount;//[退款总金额]
        public String refund_reason;//[退款理由]
        public String created_at;//[订单状态发生更改的时间]
        public String updated_at;//[滚动条上的时间]
    }


}
