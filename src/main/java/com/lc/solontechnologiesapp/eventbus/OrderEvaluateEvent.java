package com.lc.solontechnologiesapp.eventbus;

/**
 * des 订单评价 回调
 */

public class OrderEvaluateEvent {
}
