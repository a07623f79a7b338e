/*
 * Formats the current month for display as year and month with Chinese unit characters, in the
 * China locale.
 */
package com.lc.solontechnologiesapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期显示
 */
public class DateUtils {

    /** This month, e.g. "2023年01月". */
    public static String getDateString2() {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date());
    }
}
