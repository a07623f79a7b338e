package com.lc.solontechnologiesapp.eventbus;

/**
 * des 网络状况改变时所触发的事件
 */

public class NetWorkEvent {
}
