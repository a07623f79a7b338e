/*
 * Holds one integer type code; the no-argument constructor leaves it at zero.
 */
package com.lc.solontechnologiesapp.eventbus;

/**
 * des 申请售后刷新数据
 */


public class ApplyRefundEvent {

    public int type;

    public ApplyRefundEvent() {
    }

    public ApplyRefundEvent(int type) {
        this.type = type;
    }
}
