/*
 * Holds an integer type code, left at zero by the no-argument constructor.
 */
package com.lc.solontechnologiesapp.eventbus;

public class CollectChangeEvent {

    public int type;

    public CollectChangeEvent() {
    }

    public CollectChangeEvent(int type) {
        this.type = type;
    }
}
