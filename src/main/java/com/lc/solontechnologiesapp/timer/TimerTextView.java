/*
 * Compound view that inflates timer_view into itself and shows four text fields. After
 * construction, setText is the only thing that changes them, and it passes each value through a
 * TextUtil formatter.
 */
package com.lc.solontechnologiesapp.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.utils.TextUtil;

public class TimerTextView extends LinearLayout {
    private TextView tv_01;
    private TextView tv_02;
    private TextView tv_03;
    private TextView tv_04;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before the findViewById calls, because the four TextViews exist only
        // once timer_view is attached to this layout.
        LayoutInflater.from(context).inflate(R.layout.timer_view, this);
        tv_01 = findViewById(R.id.tv_01);
        tv_02 = findViewById(R.id.tv_02);
        tv_03 = findViewById(R.id.tv_03);
        tv_04 = findViewById(R.id.tv_04);
        // Every field starts from TextUtil's replacement for empty input.
        setText("","","","");
    }
    /**
     * The first value goes through replaceEmptyNumValue, the other three through
     * replaceEmptyNumValue2.
     */
    public void setText(String tv_01Str,String tv_02Str,String tv_03Str,String tv_04Str){
        tv_01.setText(TextUtil.replaceEmptyNumValue(tv_01Str));
        tv_02.setText(TextUtil.replaceEmptyNumValue2(tv_02Str));
        tv_03.setText(TextUtil.replaceEmptyNumValue2(tv_03Str));
        tv_04.setText(TextUtil.replaceEmptyNumValue2(tv_04Str));
    }
}
