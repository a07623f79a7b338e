/*
 * Carries a payment outcome as type, one of the final constants 0, 1 or 2.
 */
package com.lc.solontechnologiesapp.eventbus;

/**
 * des 支付回调事件
 */

public class PayResultEvent {

   public static final int  PAY_SUCCESS=0;//支付成功
   public static final int  PAY_FAILED=1;//支付失败
   public static final int  CANCEL=2;//取消支付


    public int type;

    public PayResultEvent(int type) {
        this.type = type;
    }
}
