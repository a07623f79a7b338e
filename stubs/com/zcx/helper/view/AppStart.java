// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of max() stars. The selection is a zero-based index: setSelect(i) lights stars 0..i,
 * -1 lights none. When isClick(), a tap on star i selects it and reports i to the listener.
 */
public abstract class AppStart extends LinearLayout {

    public interface OnItemSelectListener {
        void onItemSelect(int index);
    }

    private OnItemSelectListener listener;

    public AppStart(Context context) {
        this(context, null);
    }

    public AppStart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < max(); i++) {
            final int index = i;
            View star = getView(new ImageView(context));
            if (isClick()) {
                star.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelect(index);
                        if (listener != null) listener.onItemSelect(index);
                    }
                });
            }
            addView(star);
        }
        setSelect(0);
    }

    protected abstract int selectYes();

    protected abstract int selectNo();

    protected abstract int max();

    /** Gives the star its layout params; returns the view to add. */
    protected abstract View getView(View view);

    protected abstract boolean isClick();

    public void setSelect(int select) {
        for (int i = 0; i < getChildCount(); i++) {
            View star = getChildAt(i);
            if (star instanceof ImageView) ((ImageView) star).setImageResource(i <= select ? selectYes() : selectNo());
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
