// Stand-in for Android-PickerView (com.bigkoo.pickerview): year/month/day/hour/minute/second wheels (shown per
// setType) within the range; returnData() hands the selected date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private final WheelView[] wheels = new WheelView[6];
    private final int[] first = new int[6]; // value of item 0 of each wheel
    private final Calendar start, end;

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel();
            wheels[i].setLabel(options.labels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        start = options.startDate != null ? options.startDate : at(1900, 0, 1);
        end = options.endDate != null ? options.endDate : at(2100, 11, 31);
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) date.setTimeInMillis(start.getTimeInMillis());
        if (date.after(end)) date.setTimeInMillis(end.getTimeInMillis());
        fill(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), date.get(Calendar.YEAR));
        fillMonths(date.get(Calendar.MONTH) + 1);
        fillDays(date.get(Calendar.DAY_OF_MONTH));
        fill(3, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        fill(4, 0, 59, date.get(Calendar.MINUTE));
        fill(5, 0, 59, date.get(Calendar.SECOND));
        wheels[0].setOnItemSelectedListener(index -> {
            fillMonths(value(1));
            fillDays(value(2));
        });
        wheels[1].setOnItemSelectedListener(index -> fillDays(value(2)));
        customized();
    }

    private static Calendar at(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d, 0, 0, 0);
        return c;
    }

    private int value(int wheel) {
        return first[wheel] + wheels[wheel].getCurrentItem();
    }

    /** Wheel i shows lo..hi, with want (kept inside) selected. */
    private void fill(int i, int lo, int hi, int want) {
        List<Integer> items = new ArrayList<>();
        for (int v = lo; v <= hi; v++) items.add(v);
        first[i] = lo;
        wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[i].setCurrentItem(Math.max(lo, Math.min(want, hi)) - lo);
    }

    private void fillMonths(int want) {
        int y = value(0);
        fill(1, y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1,
                y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12, want);
    }

    private void fillDays(int want) {
        int y = value(0), m = value(1);
        Calendar c = at(y, m - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean atStart = y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH) + 1;
        boolean atEnd = y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH) + 1;
        fill(2, atStart ? start.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? Math.min(end.get(Calendar.DAY_OF_MONTH), max) : max, want);
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener == null) return;
        Calendar c = at(value(0), value(1) - 1, value(2));
        c.set(Calendar.HOUR_OF_DAY, value(3));
        c.set(Calendar.MINUTE, value(4));
        c.set(Calendar.SECOND, value(5));
        c.set(Calendar.MILLISECOND, 0);
        // The view is always null in this stub, whereas the library hands over the view that was
        // passed to show(View).
        options.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
