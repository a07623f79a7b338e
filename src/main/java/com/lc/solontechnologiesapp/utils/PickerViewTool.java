/*
 * Builds and shows bottom-anchored picker dialogs with the bigkoo pickerview library: a one-column
 * options picker for fixed lists, and date pickers that can add hour and minute wheels or a custom
 * one-hour slot wheel. Each show method builds a picker and inflates a custom layout. That
 * layout's confirm button calls returnData and then dismiss, and its cancel button only dismisses.
 * The method then stretches the dialog window to full width at the bottom and shows it. Results
 * reach the caller through OnItemViewClickCallBack or OnDatePickerSelectListener. The button
 * handlers read the static picker fields when clicked, so they act on whichever picker of that
 * kind was built last.
 */
package com.lc.solontechnologiesapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.picker.PickerType;
import com.lc.solontechnologiesapp.bean_entity.picker.TimeDataItem;
import com.lc.solontechnologiesapp.configs.PickViewLocalData;
import com.lc.solontechnologiesapp.interfaces.OnDatePickerSelectListener;
import com.lc.solontechnologiesapp.interfaces.OnItemViewClickCallBack;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PickerViewTool {

    public static String END_DATE = "2026-12-31";

    /**
     * Picker built by showPickerView; its confirm and cancel handlers read this field at click
     * time, not at build time.
     */
    private static OptionsPickerView optionsPickerView;
    /**
     * Shared by all three date methods, so each call replaces the picker that the open dialog's
     * buttons will reach.
     */
    private static TimePickerView datePickerView;

    /**
     * Returns a new list of 24 one-hour slots where index i has hour i, so index and hour always
     * match. The last slot's label ends at "00:00". showDatePicker takes subList(startHour,
     * endHour) of this list, so those bounds must satisfy 0 <= startHour <= endHour <= 24.
     */
    public static List<TimeDataItem> timeList() {
        List<TimeDataItem> optionsItems1 = new ArrayList<>();
        optionsItems1.add(new TimeDataItem(0, "00:00-01:00"));
        optionsItems1.add(new TimeDataItem(1, "01:00-02:00"));
        optionsItems1.add(new TimeDataItem(2, "02:00-03:00"));
        optionsItems1.add(new TimeDataItem(3, "03:00-04:00"));
        optionsItems1.add(new TimeDataItem(4, "04:00-05:00"));
        optionsItems1.add(new TimeDataItem(5, "05:00-06:00"));
        optionsItems1.add(new TimeDataItem(6, "06:00-07:00"));
        optionsItems1.add(new TimeDataItem(7, "07:00-08:00"));
        optionsItems1.add(new TimeDataItem(8, "08:00-09:00"));
        optionsItems1.add(new TimeDataItem(9, "09:00-10:00"));
        optionsItems1.add(new TimeDataItem(10, "10:00-11:00"));
        optionsItems1.add(new TimeDataItem(11, "11:00-12:00"));
        optionsItems1.add(new TimeDataItem(12, "12:00-13:00"));
        optionsItems1.add(new TimeDataItem(13, "13:00-14:00"));
        optionsItems1.add(new TimeDataItem(14, "14:00-15:00"));
        optionsItems1.add(new TimeDataItem(15, "15:00-16:00"));
        optionsItems1.add(new TimeDataItem(16, "16:00-17:00"));
        optionsItems1.add(new TimeDataItem(17, "17:00-18:00"));
        optionsItems1.add(new TimeDataItem(18, "18:00-19:00"));
        optionsItems1.add(new TimeDataItem(19, "19:00-20:00"));
        optionsItems1.add(new TimeDataItem(20, "20:00-21:00"));
        optionsItems1.add(new TimeDataItem(21, "21:00-22:00"));
        optionsItems1.add(new TimeDataItem(22, "22:00-23:00"));
        optionsItems1.add(new TimeDataItem(23, "23:00-00:00"));
        return optionsItems1;
    }

    /**
     * Returns a new list of the strings "1" through "100" (100 entries), so index i holds age i +
     * 1.
     */
    public static List<String> ageList() {
        List<String> optionsItems1 = new ArrayList<>();
        for (int i = 1; i < 101; i++) {
            optionsItems1.add(String.valueOf(i));
        }
        return optionsItems1;
    }

    /**
     * 选择控件数据展示
     * @param context 上下文
     * @param itemList 选择内容
     * @param type 类型
     * @param callBack 回调
     */
    public static void showPickerView(Context context, List<IPickerViewData> itemList, PickerType type, OnItemViewClickCallBack callBack) {
        //条件选择器
        optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            // Only the first wheel index is used. It is mapped back into the same list that the
            // switch after build() gave to setPicker, so the two switches must stay in step or the
            // index will point into the wrong list. The callback always receives 0 and the enum's
            // name.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // A type with no case here sends no callback, though the dialog still closes on
                // confirm.
                switch (type) {
                    case IDENTITY:
                        // Only IDENTITY uses the caller's itemList; every other case reads a
                        // built-in list and ignores itemList.
                        callBack.onItemViewClickCallBack(0, PickerType.IDENTITY.name(), itemList.get(options1));
                        break;
                    case SEX:
                        callBack.onItemViewClickCallBack(0, PickerType.SEX.name(), PickViewLocalData.getSexData().get(options1));
                        break;
                    case AGE:
                        // ageList() is rebuilt with the same contents it had when set on the
                        // wheel, so options1 = 20 yields "21".
                        callBack.onItemViewClickCallBack(0, PickerType.AGE.name(),ageList().get(options1));
                        break;
                    case GRAVIDA:
                        callBack.onItemViewClickCallBack(0, PickerType.GRAVIDA.name(), PickViewLocalData.getGravidaData().get(options1));
                        break;
                    case LACTATION:
                        callBack.onItemViewClickCallBack(0, PickerType.LACTATION.name(), PickViewLocalData.getLactationData().get(options1));
                        break;
                    case RELATION:
                        callBack.onItemViewClickCallBack(0, PickerType.RELATION.name(), PickViewLocalData.getRelationData().get(options1));
                        break;
                    case TRUEORFALSE:
                        callBack.onItemViewClickCallBack(0, PickerType.TRUEORFALSE.name(), PickViewLocalData.getTrueOrFalseData().get(options1));
                        break;
                }
            }
        })
                .setLayoutRes(R.layout.dialog_picker_time_layout, new CustomListener() {
                    // Called by the library when it inflates dialog_picker_time_layout; it wires
                    // the layout's own buttons because this custom layout replaces the library's
                    // default buttons.
                    @Override
                    public void customLayout(View v) {
                        TextView titleTv = v.findViewById(R.id.dialog_time_title_tv);
                        TextView completeTv = v.findViewById(R.id.dialog_time_complete_tv);
                        TextView cancleTv = v.findViewById(R.id.dialog_time_cancle_tv);
                        // returnData reads the current wheel positions and fires onOptionsSelect
                        // above; dismiss comes after, so the selection is delivered before the
                        // dialog closes.
                        completeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerView.returnData();
                                optionsPickerView.dismiss();
                            }
                        });
                        // Cancel closes the dialog without calling returnData, so the callback
                        // never runs.
                        cancleTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerView.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(context.getResources().getColor(R.color.line_light))
                .setTextColorCenter(context.getResources().getColor(R.color.text_black))
                .setBgColor(context.getResources().getColor(R.color.transparent))
                .setOutSideCancelable(true)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(3.2f)
                .isDialog(true)
                .build();

        // The window is only adjusted when the library returns a dialog; otherwise the picker is
        // shown with its default layout.
        Dialog mDialog = optionsPickerView.getDialog();
        if (mDialog != null) {

            // Full width, content height, anchored to the bottom, with both side margins zeroed so
            // the sheet spans edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // Width is first set to MATCH_PARENT and then replaced by the display's pixel width.
            // Removing the decor view's padding lets the content reach the screen edges.
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            attributes.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
            dialogWindow.setAttributes(attributes);
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        // The wheel contents are supplied after build() and before show(). The list given for each
        // type must match the list read in onOptionsSelect.
        switch (type) {
            case IDENTITY:
                optionsPickerView.setPicker(itemList);
                break;
            case SEX:
                optionsPickerView.setPicker(PickViewLocalData.getSexData());
                break;
            case AGE:
                optionsPickerView.setPicker(ageList());
                // Preselects index 20, which is age "21".
                optionsPickerView.setSelectOptions(20);
                break;
            case GRAVIDA:
                optionsPickerView.setPicker(PickViewLocalData.getGravidaData());
                break;
            case LACTATION:
                optionsPickerView.setPicker(PickViewLocalData.getLactationData());
                break;
            case RELATION:
                optionsPickerView.setPicker(PickViewLocalData.getRelationData());
                break;
            case TRUEORFALSE:
                optionsPickerView.setPicker(PickViewLocalData.getTrueOrFalseData());
                break;
        }
        // Shows the picker; the result arrives later through onOptionsSelect.
        optionsPickerView.show();
    }

    /**日期年月显示
     * @param context 上下文
     * @param startTime 开始日期（例：2021-01-01）
     * @param endTime 结束日期（例：2021-01-01）
     * @param showYear 是否显示年
     * @param showMonth 是否显示月
     * @param showDay 是否显示日
     * @param type 回调类型
     * @param callBack 回调
     */
    public static void onShowDatePickerView(Context context, String startTime, String endTime, String type, boolean showYear, boolean showMonth, boolean showDay, OnItemViewClickCallBack callBack) {
        // All three calendars start at the current instant. The three-argument Calendar.set below
        // changes only year, month and day, so each bound keeps the current time of day. The
        // setType flags below enable the year, month and day wheels as requested and keep the
        // hour, minute and second wheels off.
        Calendar startDate = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // 月份从0开始计数
        if(com.blankj.utilcode.util.StringUtils.isEmpty(startTime)) {
            // Month index 2 is March, because Calendar months count from 0, so an empty startTime
            // means 1 March 2022.
            startDate.set(2022,2,1);
        }else {
            // Expects "yyyy-MM-dd". For example, "2021-01-01" splits into {"2021","01","01"} and
            // becomes set(2021, 0, 1). Fewer than three parts throws
            // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
            String[] startTimeVerbose = startTime.split("-");
            startDate.set(Integer.valueOf(startTimeVerbose[0]), Integer.valueOf(startTimeVerbose[1]) - 1, Integer.valueOf(startTimeVerbose[2]));
        }
        // When endTime fails the TextUtil.isNull check it is parsed the same way; otherwise the
        // range ends today.
        if(!TextUtil.isNull(endTime)) {
            String[] endTimeVerbose = endTime.split("-");
            endDate.set(Integer.valueOf(endTimeVerbose[0]), Integer.valueOf(endTimeVerbose[1]) - 1, Integer.valueOf(endTimeVerbose[2]));
        }else {
            endDate.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
        // Sets date to the fields it already holds, so the initial wheel position is today.
        date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        //时间选择器 ，自定义布局
        datePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            // The chosen Date is logged and then passed on unchanged with the caller's type string
            // and 0.
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.e("pvTime=====", DateTimeUtils.getYYMMDD(date));
                callBack.onItemViewClickCallBack(0, type, date);
            }
        })
                .setDate(date)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_picker_datetime_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView completeTv = v.findViewById(R.id.dialog_datetime_complete_tv);
                        TextView cancleTv = v.findViewById(R.id.dialog_datetime_cancle_tv);
                        // returnData makes the library build the Date from the wheels and call
                        // onTimeSelect; dismiss follows.
                        completeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePickerView.returnData();
                                datePickerView.dismiss();
                            }
                        });
                        cancleTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePickerView.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.text_black))
                .setBgColor(context.getResources().getColor(R.color.transparent))
                .setContentTextSize(16)
                .setType(new boolean[]{showYear, showMonth, showDay, false, false, false})
                .isCenterLabel(false)
                .setLineSpacingMultiplier(3.2f)
                .isDialog(true)
                .build();

        // Applies the same full-width, bottom-anchored window setup as showPickerView.
        Dialog mDialog = datePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            datePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            attributes.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
            dialogWindow.setAttributes(attributes);
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        // Show last, after every builder and window setting is in place.
        datePickerView.show();
    }

    /**日期年月显示(带分钟)
     * @param context 上下文
     * @param startTime 开始日期（例：2021-01-01）
     * @param endTime 结束日期（例：2021-01-01）
     * @param showYear 是否显示年
     * @param showMonth 是否显示月
     * @param showDay 是否显示日
     * @param type 回调类型
     * @param callBack 回调
     */
    public static void onShowDatePickerViewWithMinute(Context context, String startTime, String endTime, String type, boolean showYear, boolean showMonth, boolean showDay, OnItemViewClickCallBack callBack) {
        // Matches onShowDatePickerView except that setType below also turns on the hour and minute
        // wheels, so the Date passed back carries the chosen hour and minute.
        Calendar startDate = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // 月份从0开始计数
        if(com.blankj.utilcode.util.StringUtils.isEmpty(startTime)) {
            // An empty startTime again means 1 March 2022, with month index 2.
            startDate.set(2022,2,1);
        }else {
            String[] startTimeVerbose = startTime.split("-");
            // The same "yyyy-MM-dd" parsing and month minus one; malformed input throws the same
            // exceptions.
            startDate.set(Integer.valueOf(startTimeVerbose[0]), Integer.valueOf(startTimeVerbose[1]) - 1, Integer.valueOf(startTimeVerbose[2]));
        }
        if(!TextUtil.isNull(endTime)) {
            String[] endTimeVerbose = endTime.split("-");
            // A blank endTime makes today the last selectable day.
            endDate.set(Integer.valueOf(endTimeVerbose[0]), Integer.valueOf(endTimeVerbose[1]) - 1, Integer.valueOf(endTimeVerbose[2]));
        }else {
            endDate.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
        // Sets date to the fields it already holds, so the initial wheel position is today.
        date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        //时间选择器 ，自定义布局
        datePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.e("pvTime=====", DateTimeUtils.getYYMMDD(date));
                callBack.onItemViewClickCallBack(0, type, date);
            }
        })
                .setDate(date)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_picker_datetime_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView completeTv = v.findViewById(R.id.dialog_datetime_complete_tv);
                        TextView cancleTv = v.findViewById(R.id.dialog_datetime_cancle_tv);
                        // Confirm delivers through onTimeSelect before closing; cancel below
                        // closes with no callback.
                        completeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePickerView.returnData();
                                datePickerView.dismiss();
                            }
                        });
                        cancleTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePickerView.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.text_black))
                .setBgColor(context.getResources().getColor(R.color.transparent))
                .setContentTextSize(16)
                .setType(new boolean[]{showYear, showMonth, showDay, true, true, false})
                .isCenterLabel(false)
                .setLineSpacingMultiplier(3.2f)
                .isDialog(true)
                .build();

        // Window setup identical to the other two pickers; keep all three in step when changing
        // the dialog look.
        Dialog mDialog = datePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            datePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            attributes.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
            dialogWindow.setAttributes(attributes);
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        // Shows the picker; the result arrives later through onTimeSelect.
        datePickerView.show();
    }

    /**日期选择框(年月日，时间分等级显示）
     * @param context 上下文
     * @param endDate 结束日期
     * @param startHour 天数开始时间（例：0）
     * @param endHour 天数结束时间（例：24）
     */
    public static void showDatePicker(Context context, String endDate, int startHour, int endHour, OnDatePickerSelectListener listener) {
        /*选择时间小时的显示文字*/
        final String[] hourStr = {""};
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Upper bound of the day range. Its time of day stays at the current time because only the
        // date fields are set below.
        Calendar endDate1 = Calendar.getInstance();

        // The current hour (0 to 23) drives two things: whether today can still be picked, and
        // which slot is selected first.
        int now_hour = startDate.get(Calendar.HOUR_OF_DAY);

        // Once the current hour reaches endHour, today has no bookable slot left, so the range
        // starts tomorrow. For example, with endHour 18 at 19:30 the start moves to the next day,
        // and Calendar.add rolls over the month and year. With endHour 24 this never triggers,
        // because HOUR_OF_DAY is at most 23.
        if (now_hour >= endHour) {
            startDate.add(Calendar.DATE, 1);
            startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        } else {
            // Sets the date to the fields it already holds, so the range starts today.
            startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        }

        // A non-blank endDate is parsed as "yyyy-MM-dd". A blank one makes the end equal to the
        // start, which allows a single selectable day.
        if(!TextUtil.isNull(endDate)) {
            String[] now = endDate.split("-");
            endDate1.set(Integer.valueOf(now[0]), Integer.valueOf(now[1]) - 1, Integer.valueOf(now[2]));
        }else {
            endDate1.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        }

        // Runs on confirm. The library only supplies the day, because its hour and minute wheels
        // are off; the slot comes from hourStr, which the custom wheel keeps updated.
        datePickerView = new TimePickerBuilder(context, (date1, v) -> {

            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            //获取月份，0表示1月份
            int mMonth = c.get(Calendar.MONTH) + 1;//同理，要想获取系统月份需要+1才行
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            String mm = "";
            String dd = "";
            // Zero-pads month and day by hand. For example, month 3 and day 7 become "03" and
            // "07", giving "yyyy-03-07".
            if (mMonth > 9) {
                mm = mMonth + "";
            } else {
                mm = "0" + mMonth;
            }
            if (mDay > 9) {
                dd = mDay + "";
            } else {
                dd = "0" + mDay;
            }
            // The string sent to the listener is the chosen day, a space, and the slot label, such
            // as "yyyy-03-07 08:00-09:00".
            String time = c.get(Calendar.YEAR)+"-"+mm+"-"+dd+" "+hourStr[0];
            // For a slot string shaped like "08:00-09:00", substring(6, 11) is "09:00", the slot's
            // end time. So a slot counts as past only once its end has passed, and hourStr[0] must
            // hold at least 11 characters or this throws.
            // An end of "00:00" belongs to the following day.
            String endStr = hourStr[0].substring(6,11);
            // The clone keeps c on the chosen day while endDay may move forward. For the slot
            // "23:00-00:00", endDay becomes the next day, so the check compares against midnight
            // after the chosen day.
            Calendar endDay = (Calendar) c.clone();
            if ("00:00".equals(endStr)) {
                endDay.add(Calendar.DATE, 1);
            }
            // Built as year-month-day with two-digit month and day, then a space and the slot's
            // end time. Locale.US keeps the digits ASCII whatever the device locale.
            String compare_time = String.format(Locale.US, "%d-%02d-%02d ", endDay.get(Calendar.YEAR), endDay.get(Calendar.MONTH) + 1, endDay.get(Calendar.DAY_OF_MONTH)) + endStr;
            try {
                // A slot whose end is already past shows a toast, and the listener is not called.
                // The confirm handler still dismisses the dialog, so the user must reopen it to
                // pick again.
                if (DateTimeUtils.getStringLongTime(compare_time) < DateTimeUtils.getNowLongTime()) {
                    ToastUtils.showLong("您选择的时间已过期，请重新选择");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }

            // Reached only when the slot ends now or later.
            listener.onSelect(time);
        }).setDate(startDate)
                .setRangDate(startDate, endDate1)
                .setLayoutRes(R.layout.dialog_picker_datetime_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // These ids come from dialog_picker_datetime_layout, the same layout the
                        // other date pickers use. This method also uses its extra
                        // my_hour_wheelview.
                        TextView completeTv = v.findViewById(R.id.dialog_datetime_complete_tv);
                        TextView cancleTv = v.findViewById(R.id.dialog_datetime_cancle_tv);
                        //设置第4项是WheelView
                        WheelView minute = (WheelView) v.findViewById(R.id.my_hour_wheelview);
                        minute.setVisibility(View.VISIBLE);
                        minute.setCyclic(false);
                        // A view over timeList(). For example, startHour 8 and endHour 18 gives
                        // ten slots, from "08:00-09:00" to "17:00-18:00"; 0 and 24 gives all 24.
                        final List dataItemList = timeList().subList(startHour, endHour);

                        // Preselects the slot that starts at the next full hour, so at 10:xx the
                        // choice is "11:00-12:00". If no slot matches, index 0 stays. That happens
                        // when the next hour lies outside startHour..endHour, or at 23:xx, where
                        // 24 matches no slot. An empty range makes the get below throw.
                        int selectItem = 0;
                        for (int i = 0; i < dataItemList.size(); i++) {
                            if ((now_hour + 1) == ((TimeDataItem) dataItemList.get(i)).hour) {
                                selectItem = i;
                                break;
                            }
                        }
                        // Seeded here because onItemSelected only fires when the wheel moves.
                        // Confirming without scrolling would otherwise leave hourStr[0] as "", and
                        // the substring call would throw. The one-element array lets the listener
                        // and the lambda share a value that can change.
                        hourStr[0] = ((TimeDataItem) dataItemList.get(selectItem)).toString();
                        // The raw adapter shows the TimeDataItem objects on the wheel; positions
                        // match indexes in dataItemList.
                        minute.setAdapter(new ArrayWheelAdapter(dataItemList));
                        minute.setCurrentItem(selectItem);
                        // Text size and spacing match the content settings given to the builder,
                        // so the slot wheel lines up visually with the day wheels.
                        minute.setTextSize(16);
                        minute.setLineSpacingMultiplier(2.8f);
                        minute.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                // Only the label is updated here; the select lambda runs when
                                // the user taps confirm.
                                hourStr[0] = ((TimeDataItem) dataItemList.get(index)).toString();
                            }
                        });

                        // returnData runs the select lambda. If the slot has already passed, the
                        // lambda returns early, but dismiss still runs.
                        completeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePickerView.returnData();
                                datePickerView.dismiss();
                            }
                        });
                        // Cancel closes the dialog without running the select lambda.
                        cancleTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePickerView.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.text_black))
                .setBgColor(context.getResources().getColor(R.color.transparent))
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.8f)
                .isDialog(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .build();

        // Window setup identical to the other pickers: full width, no padding, bottom gravity and
        // slide animation.
        Dialog mDialog = datePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            datePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            attributes.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
            dialogWindow.setAttributes(attributes);
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        // Shows the picker; the string result reaches the listener only after confirm and only for
        // a slot that has not yet ended.
        datePickerView.show();
    }
}
