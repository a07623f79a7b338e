/*
 * Holds one points-history record and maps its type code to a display label.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class IntegralRecordItem implements Serializable {
    public String integral_log_id;
    public int info;
    public String type;
    public String amount;
    public String now_integral;
    public String create_time;

    /**
     * Maps type "1", "2" or "3" to its label and returns an empty string for any other code; a
     * null type throws NullPointerException, because a String switch hashes its argument.
     */
    public static String getStringByType(String type) {
        String value = "";
        switch (type) {
            case "3":
                value = "退款";
                break;
            case "2":
                value = "签到";
                break;
            case "1":
                value = "消费";
                break;

        }
        return value;
    }
}
