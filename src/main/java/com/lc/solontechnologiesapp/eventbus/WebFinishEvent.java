/*
 * Has no fields; subscribers react to its type alone.
 */
package com.lc.solontechnologiesapp.eventbus;

public class WebFinishEvent {
    //搭建H5版本一键返回刷新APP内部原生缓存的一个事件。
}
