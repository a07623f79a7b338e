package com.lc.solontechnologiesapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化
 */
public class DateTimeUtils {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Today, "yyyy-MM-dd". */
    public static String getTodayStr() {
        return format("yyyy-MM-dd", new Date());
    }

    /** This month, "yyyy-MM". */
    public static String getTodayYYYYMM() {
        return format("yyyy-MM", new Date());
    }

    /** "yyyy-MM" of a date ("" for null). */
    public static String getYYMM(Date date) {
        return date == null ? "" : format("yyyy-MM", date);
    }

    /** "yyyy-MM-dd" of a date ("" for null). */
    public static String getYYMMDD(Date date) {
        return date == null ? "" : format("yyyy-MM-dd", date);
    }

    /** The month after a "yyyy-MM" month. */
    public static String getNextMonth(String yyyyMM) {
        return addMonths(yyyyMM, 1);
    }

    /** The month before a "yyyy-MM" month. */
    public static String getLastMonth(String yyyyMM) {
        return addMonths(yyyyMM, -1);
    }

    private static String addMonths(String yyyyMM, int months) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(yyyyMM));
        } catch (ParseException e) {
            c.setTime(new Date());
        }
        c.add(Calendar.MONTH, months);
        return format("yyyy-MM", c.getTime());
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm" time. */
    public static long getStringLongTime(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
    }

    /** Now in milliseconds. */
    public static long getNowLongTime() {
        return System.currentTimeMillis();
    }
}
