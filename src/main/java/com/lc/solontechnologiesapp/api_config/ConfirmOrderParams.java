package com.lc.solontechnologiesapp.api_config;

/**
 * 确认订单参数
 */
public class ConfirmOrderParams {
     //从商品详情 或者 购物车
     public static final String WAY_GOODS_DETAIL = "1";
     /**
      * Both pairs reuse "1" and "2", so the value alone does not tell a way from an order type.
      */
     public static final String WAY_CAR = "2";
     //普通订单 或者 限时订单
     public static final String  NORMAL_ORDER = "1";
     public static final String LIMIT_ORDER = "2";

}
