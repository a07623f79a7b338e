/*
 * Splits a logistics timestamp into its date and clock parts by fixed character positions.
 */
package com.lc.solontechnologiesapp.utils;

/**
 * 物流时间轴的时间拆分，时间格式 "yyyy-MM-dd HH:mm:ss"
 */
public class LogisticsUtil {

    /** "MM-dd" part. */
    public static String getMonthTime(String time) {
        // Text too short to hold "yyyy-MM-dd" is returned as given, or "" when empty.
        if (TextUtil.isNull(time) || time.length() < 10) return TextUtil.replaceEmpty(time);
        return time.substring(5, 10);
    }

    /** "HH:mm" part. */
    public static String getHourTime(String time) {
        if (TextUtil.isNull(time) || time.length() < 16) return "";
        return time.substring(11, 16);
    }
}
