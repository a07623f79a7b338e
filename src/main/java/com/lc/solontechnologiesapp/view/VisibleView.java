/*
 * A checkbox whose two methods pass straight through to setChecked and setOnCheckedChangeListener,
 * adding no state or drawing of its own.
 */
package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Eye toggle beside a password field: checked means the password is shown.
 */
public class VisibleView extends AppCompatCheckBox {

    public VisibleView(Context context) {
        super(context);
    }

    public VisibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheck(boolean check) {
        setChecked(check);
    }

    public void setOnCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(listener);
    }
}
