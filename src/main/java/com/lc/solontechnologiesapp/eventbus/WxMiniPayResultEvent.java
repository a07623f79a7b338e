/*
 * Carries an integer error code, zero when built with the no-argument constructor.
 */
package com.lc.solontechnologiesapp.eventbus;

public class WxMiniPayResultEvent {

    // 小程序支付方式回调后 通知H5页面刷新的事件
    public int errCode;

    public WxMiniPayResultEvent() {

    }

    public WxMiniPayResultEvent(int errCode) {
        this.errCode = errCode;
    }
}
