package com.lc.solontechnologiesapp.postJson;

import com.lc.solontechnologiesapp.bean_entity.Invoice;

import java.io.Serializable;

public class ConfirmOrderJson implements Serializable {
    public String item_id;//商品id
    public String take_station_id;//取货点id
    public String goods_num;//数量
    public String content;//留言
    public String address_id;//收货地址id
    public String pay_type;//支付方式 0在线支付；1货到付款
    public String take_name;//提货人姓名
    public String take_mobile;//提货人手机号
    public int source;//是否为压疮的商品 1 为是 0不是
    /**
     * Defaults to 0, which is neither 1 nor 2.
     */
    public int express_type;//配送方式1 到店自提,2 送货上门
    public int need_bill;//是否需要电子发票 1 需要 0 不需要
    /**
     * Starts null whatever need_bill says.
     */
    public Invoice bill;//发票信息
}
