/*
 * Wraps an integer type; STATUS01 to STATUS03 hold the values 0, 1 and 2, and are static but not
 * final.
 */
package com.lc.solontechnologiesapp.eventbus;

public class CarEditEvent {

    public static int STATUS01 = 0;
    public static int STATUS02 = 1;
    public static int STATUS03 = 2;


    public int type;

    public CarEditEvent(int type) {
        this.type = type;
    }
}
