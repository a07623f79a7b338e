/*
 * Serializable time-slot entry for a picker, storing the hour and a range label such as
 * "00:00-00:30".
 */
package com.lc.solontechnologiesapp.bean_entity.picker;

import java.io.Serializable;

public class TimeDataItem implements Serializable {
    public int hour;// 从0开始小时
    public int position;//0
    public String time_data = "00:00-00:30";//00:00-00:30

    public TimeDataItem(int hour, String time_data) {
        position = position;
        this.hour = hour;
        this.time_data = time_data;
    }

    /**
     * Returns only the label, so any list or picker text shows the range.
     */
    @Override
    public String toString() {
        return time_data;
    }
}
