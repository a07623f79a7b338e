/*
 * Holds an integer order type, zero when built without arguments.
 */
package com.lc.solontechnologiesapp.eventbus;

/**
 * des 订单数据处理以后，
 */

public class OrderDataEvent {

    public int type;//订单类型

    public OrderDataEvent(int type) {
        this.type = type;
    }

    public OrderDataEvent() {
    }
}
