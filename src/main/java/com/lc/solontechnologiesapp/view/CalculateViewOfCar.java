/*
 * A quantity stepper: it inflates a layout with minus and add buttons around a number text, turns
 * button clicks into callback calls with the next count, and watches the text so that an empty or
 * "0" value is reset to "1" one second later. Clicks read and parse the shown text each time, so
 * the displayed number is the only state. onClick never writes the text itself; it passes the
 * proposed value to OnCalculateCallBack, whose implementation must call setNumber to show it. The
 * add and minus listeners can be detached and reattached through the setOn… methods.
 */
package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.solontechnologiesapp.R;

public class CalculateViewOfCar extends LinearLayout implements View.OnClickListener {

    private TextView numberTv;

    public CalculateViewOfCar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_calculate_of_car_layout, this);

        numberTv = (TextView) findViewById(R.id.calculate_number);
        findViewById(R.id.calculate_minus).setOnClickListener(this);
        findViewById(R.id.calculate_add).setOnClickListener(this);

        // Each text change cancels any pending reset, then schedules a new one only when the text
        // is empty or exactly "0", so typing another digit within the second keeps the new value.
        numberTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    mHandler.removeCallbacks(delayRun);
                }

                if (s.toString().length() == 0) {
                    mHandler.postDelayed(delayRun, 1000);
                } else if (s.toString().equals("0")) {
                    mHandler.postDelayed(delayRun, 1000);
                }

                // 5 equals Gravity.RIGHT, so the number is right-aligned again after every change.
                numberTv.setGravity(5);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as NumberFormatException for empty or non-numeric text or a
        // NullPointerException when no callback has been set, is swallowed and the click does
        // nothing.
        try {
            String text = numberTv.getText().toString();
            int number = Integer.valueOf(text);
            switch (v.getId()) {
                case R.id.calculate_minus:
                    // Minus only steps down while the count is above 1; for example, with 3 shown
                    // the callback gets delNum(2). At 1 or 0 a toast is shown instead, and
                    // negative values match no branch.
                    if (number > 1) {
                        --number;
                        onCalculateCallBack.delNum(number);
                    } else if (number == 0) {
                        ToastUtils.showShort("库存不足");
                    } else if (number == 1) {
                        ToastUtils.showShort("亲，不能再减少了哦~");
                    }
                    break;

                case R.id.calculate_add:
                    // Add only works from a positive count; for example, with 2 shown the callback
                    // gets addNum(3), while 0 or below shows a toast instead.
                    if (number > 0) {
                        ++number;
                        onCalculateCallBack.addNum(number);
                    } else {
                        ToastUtils.showShort("库存不足");
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
        }

    }

    /**
     * A Handler created with no arguments binds to the looper of the thread that constructs the
     * view, so delayRun runs on that thread.
     */
    private Handler mHandler = new Handler();
    // Resets the count to 1 shortly after it was cleared or set to 0
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showShort("商品数量最少为1");
            // Setting "1" fires afterTextChanged again, but "1" matches neither reset case, so no
            // further reset is scheduled.
            numberTv.setText("1");
        }
    };

    public void setNumber(String num) {
        numberTv.setText(num);
    }

    public String getNubmer() {
        // getEditableText returns null unless the TextView holds editable text, so this relies on
        // the layout's calculate_number view being editable.
        return numberTv.getEditableText().toString().trim();
    }

    public OnCalculateCallBack onCalculateCallBack;

    /**
     * Receives only the proposed new count. Implementations decide whether to accept it and must
     * call setNumber for it to appear.
     */
    public abstract static class OnCalculateCallBack {
        public abstract void addNum(int num);

        public abstract void delNum(int delNum);
    }

    public void setOnCalculateCallBack(OnCalculateCallBack onCalculateCallBack) {
        this.onCalculateCallBack = onCalculateCallBack;
    }


    public void setOnAddClickListener() {
        findViewById(R.id.calculate_add).setOnClickListener(this);
    }

    /**
     * With the listener set to null, the button does nothing until the matching setOn…Listener
     * method attaches this view again.
     */
    public void setOnAddClickNull(){
        findViewById(R.id.calculate_add).setOnClickListener(null);
    }

    public void setOnDelClickNull(){
        findViewById(R.id.calculate_minus).setOnClickListener(null);
    }

    public void setOnDelClickListener() {
        findViewById(R.id.calculate_minus).setOnClickListener(this);
    }
}
