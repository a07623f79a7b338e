/*
 * Supplies AppCheck with the mipmap drawables for the unchecked and checked states, and answers
 * false to its getOnClick hook.
 */
package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.solontechnologiesapp.R;
import com.zcx.helper.view.AppCheck;

public class CheckView extends AppCheck {

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getCheckNo() {
        return R.mipmap.public_check_off;
    }

    @Override
    protected int getCheckYes() {
        return R.mipmap.icon_cb_red;
    }

    @Override
    protected boolean getOnClick() {
        return false;
    }
}
