package com.lc.solontechnologiesapp.eventbus;

public class PointsDeductionEvent {
    // points_drduction 订单支持的积分抵扣
    // range_points 当前用户拥有的积分 范围最大值
    // wallet_balance 钱包余额
    // can_use_voucher_num 优惠券可用数量
    // deliveryType 支付方式 1 = 现金支付 | 2= 微信支付
    public String params;
}
