package com.lc.solontechnologiesapp.eventbus;

/**
 * Carries no data; subscribers react to the event type alone.
 */
public class WxPayEvent {

    // 订阅方个人中心页面 积分变动以后 需要刷新微信支持 + 钱包签到 给出的tips提示信息
    //该信号接收方在 WxPaySuccessActivity 支付成功页面
}
