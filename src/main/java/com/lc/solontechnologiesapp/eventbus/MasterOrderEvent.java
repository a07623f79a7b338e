/*
 * Carries an order list position; POSITION_01 to POSITION_05 hold the values 0 to 4.
 */
package com.lc.solontechnologiesapp.eventbus;

public class MasterOrderEvent {

    /**
     * Static and not final, so this -1 value is shared by every instance rather than carried per
     * event.
     */
    public static int order_tag_position = -1;

    public static int POSITION_01 = 0;
    public static int POSITION_02 = 1;
    public static int POSITION_03 = 2;
    public static int POSITION_04 = 3;
    public static int POSITION_05 = 4;

    public int order_position;

    public MasterOrderEvent(int order_position) {
        this.order_position = order_position;
    }
}
