/*
 * Plain data holder for one calendar grid cell. Title and blank cells leave most fields null.
 * getRealData builds the same header row and Monday-first blank padding as
 * SignCalendarUtil.getMonthDay for the current month, then appends the caller's day cells after
 * them.
 */
package com.lc.solontechnologiesapp.activity.sign_with_calendar;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeekDay {

    /**
     * 星期
     */
    public String week;
    public int sign_flag;
    /**
     * 0否1是
     */
    public int is_today;

    /**
     * 月份
     */
    public String month;

    /**
     * 天
     */
    public String day;

    /**
     * 日期
     * */
    public String date;

    @Override
    public String toString() {
        // Only week, month and day appear in the text; date, sign_flag and is_today are left out.
        return "WeekDay{" +
                "week='" + week + '\'' +
                ", month='" + month + '\'' +
                ", day='" + day + '\'' +
                '}';
    }

    /*
     *  最后重新处理下数据
     * */
    public static List<WeekDay> getRealData(List<WeekDay> data) {
        Calendar ca = Calendar.getInstance(Locale.CHINA);//中国
        // getMinimum(DATE) is the field's lowest value in any month, 1, so the calendar moves to
        // the 1st of the current month.
        int i = ca.getMinimum(Calendar.DATE);
        ca.set(Calendar.DAY_OF_MONTH, i);
        Log.i("i", "getMonthDays" + new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime()));

        List<WeekDay> showDay = new ArrayList<>();
        // 一号是几
        int week = ca.get(Calendar.DAY_OF_WEEK);

        Log.i("i", "getMonthDays" + week);
        showDay.addAll(SignCalendarUtil.getWeekTitles());
        // Uses the same mapping as getMonthDay. For example, a 1st falling on Sunday gets 6
        // blanks, which puts it in the seventh column.
        switch (week) {
            case Calendar.MONDAY:// 0
                break;
            case Calendar.TUESDAY:// 1
                showDay.addAll(SignCalendarUtil.getEmptyDay(1));
                break;
            case Calendar.WEDNESDAY:// 2
                showDay.addAll(SignCalendarUtil.getEmptyDay(2));
                break;
            case Calendar.THURSDAY:// 3
                showDay.addAll(SignCalendarUtil.getEmptyDay(3));
                break;
            case Calendar.FRIDAY:// 4
                showDay.addAll(SignCalendarUtil.getEmptyDay(4));
                break;
            case Calendar.SATURDAY:// 5
                showDay.addAll(SignCalendarUtil.getEmptyDay(5));
                break;
            case Calendar.SUNDAY:// 6
                showDay.addAll(SignCalendarUtil.getEmptyDay(6));
                break;
        }

        // data is appended unchanged, so its first element takes the 1st's column. The list must
        // therefore begin with day 1 of the current month for the grid to line up.
        showDay.addAll(data);
        return showDay;
    }
}
