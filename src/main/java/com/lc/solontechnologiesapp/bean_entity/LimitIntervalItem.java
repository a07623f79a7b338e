/*
 * Holds one sale time slot with its status code and a selection flag, and maps the status code to
 * a label.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class LimitIntervalItem {
    /*
    * "limit_interval_id":"1", "interval_name":"预约中", "start_time":"04-21 18:00",
     "end_time":"04-21 24:59", "status":1},
    *
    * */
    public String limit_interval_id;
    public String interval_name;
    public String start_time;
    public String end_time;
    public int status;
    public boolean isSelect;

    /**
     * Maps status 0, 1 or 2 to its label; any other value yields an empty string, so an unknown
     * status shows blank text.
     */
    public static String getString(int status) {
        String string = "";
        switch (status) {
            case 0:
                string = "已结束";
                break;
            case 1:
                string = "抢购中";
                break;
            case 2:
                string = "即将开抢";
                break;
        }
        return string;
    }
}
