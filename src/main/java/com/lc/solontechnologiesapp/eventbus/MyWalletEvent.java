package com.lc.solontechnologiesapp.eventbus;

/**
 * Carries no data; subscribers react to the event type alone.
 */
public class MyWalletEvent {
    // 该续期了 刷新数据

}
