// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.widget.ImageView;

/** Check box as an image: getCheckYes()/getCheckNo(); starts unchecked; a click toggles it when getOnClick(). */
public abstract class AppCheck extends ImageView {

    private boolean check;

    public AppCheck(Context context) {
        this(context, null);
    }

    public AppCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(getCheckNo());
        if (getOnClick()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheck(!isCheck());
                }
            });
        }
    }

    protected abstract int getCheckNo();

    protected abstract int getCheckYes();

    protected abstract boolean getOnClick();

    public void setCheck(boolean check) {
        this.check = check;
        setImageResource(check ? getCheckYes() : getCheckNo());
    }

    public boolean isCheck() {
        return check;
    }
}
