package com.lc.solontechnologiesapp.eventbus;

/**
 * Carries no data; subscribers react to the event type alone.
 */
public class WxBindingEvent {
    //登录和绑定的微信 登录成功以后发送一个事件通知
}
