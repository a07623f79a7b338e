/*
 * Builds lists of WeekDay cells for calendar grids, all from the current system date. getWeekDay
 * gives the seven dates of the current week. getMonthDay gives a Monday-first month grid: seven
 * title cells from getWeekTitles, then blank cells from getEmptyDay so that the 1st falls under
 * its weekday column, then one cell for each day of the month. WeekDay.getRealData reuses the same
 * title and padding helpers.
 */
package com.lc.solontechnologiesapp.activity.sign_with_calendar;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SignCalendarUtil {

    // 获取本周日期
    public static List<WeekDay> getWeekDay() {
        /**获取本周日期信息*/
        // 创建日历对象
        Calendar c = Calendar.getInstance();
        // 从那天开始 周日还是周一 getInstance将使用当前日期初始化
        int firstDay = c.getFirstDayOfWeek();
        List<WeekDay> weekDays = new ArrayList<>();


        // The start day comes from the default locale: Sunday in some locales, Monday in others.
        for (int i = 0; i < 7; i++) {
            // 设置星期
            c.set(Calendar.DAY_OF_WEEK, firstDay + i);
            WeekDay weekDay = new WeekDay();
            // Week names are fixed to English short forms such as "Mon", while getMonthDay uses
            // the device locale.
            weekDay.week = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH);
            // Month and day are zero-padded to two digits, so March 7 gives "03" and "07".
            weekDay.month = new SimpleDateFormat("MM").format(c.getTime());
            weekDay.day = new SimpleDateFormat("dd").format(c.getTime());
            weekDays.add(weekDay);

        }

        return weekDays;
    }

    // 获取本月日期
    public static List<WeekDay> getMonthDay() {

        List<WeekDay> showDay = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // getMonth is 1-based, so one is subtracted to fit Calendar's 0-based MONTH field.
        c.set(Calendar.YEAR, geYear());
        c.set(Calendar.MONTH, getMonth() - 1);
        // 当月最小日期
        int min = c.getActualMinimum(Calendar.DAY_OF_MONTH);
        // min is 1 for the Gregorian calendar, so the calendar now sits on the 1st of the month.
        c.set(Calendar.DAY_OF_MONTH, min);
        // 一号是几
        int week = c.get(Calendar.DAY_OF_WEEK);

        Log.i("i", "getMonthDays" + week);
        showDay.addAll(getWeekTitles());
        // Maps the weekday of the 1st to a count of blanks, from Monday 0 to Sunday 6, to match
        // the Monday-first titles. If the 1st is a Thursday, there are 3 blanks, and day 1 lands
        // at index 7+3=10, in the fourth column.
        switch (week) {
            case Calendar.MONDAY:// 0
                break;
            case Calendar.TUESDAY:// 1
                showDay.addAll(getEmptyDay(1));
                break;
            case Calendar.WEDNESDAY:// 2
                showDay.addAll(getEmptyDay(2));
                break;
            case Calendar.THURSDAY:// 3
                showDay.addAll(getEmptyDay(3));
                break;
            case Calendar.FRIDAY:// 4
                showDay.addAll(getEmptyDay(4));
                break;
            case Calendar.SATURDAY:// 5
                showDay.addAll(getEmptyDay(5));
                break;
            case Calendar.SUNDAY:// 6
                showDay.addAll(getEmptyDay(6));
                break;
        }
        // max is the length of the month (28 to 31), so the loop adds exactly one cell per day.
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < max; i++) {
            c.set(Calendar.DAY_OF_MONTH, min + i);

            WeekDay weekDay = new WeekDay();
            // These week names follow the device locale, unlike getWeekDay's English names.
            weekDay.week = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            weekDay.month = new SimpleDateFormat("MM").format(c.getTime());
            weekDay.day = new SimpleDateFormat("dd").format(c.getTime());
            showDay.add(weekDay);
        }
        return showDay;
    }


    public static int geYear() { // 获取当前年
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH counts from 0, so January returns 1.
     */
    public static int getMonth() { // 获取当前几月 根据系统
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    // 获取星期标题
    public static List<WeekDay> getWeekTitles() {
        List<WeekDay> weekDays = new ArrayList<>();
        // The titles run Monday first through Sunday, and only the date field is set on them.
        // week, month and day stay null.
        String[] titles = {"一", "二", "三", "四", "五", "六", "日"};
        for (String title : titles) {
            WeekDay weekDay = new WeekDay();
            weekDay.date = title;
            weekDays.add(weekDay);
        }
        return weekDays;
    }

    // 获取空数据
    public static List<WeekDay> getEmptyDay(int count) {
        // A count of zero or less gives an empty list. Each blank cell has null strings and zero
        // ints.
        List<WeekDay> weekDays = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            weekDays.add(new WeekDay());
        }
        return weekDays;
    }
}
