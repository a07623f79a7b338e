/*
 * Image view that is measured square by reusing its width spec for its height.
 */
package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Square image view (height follows width), used for review thumbnails.
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec stands in for the height spec, so an exact width of 100 px also gives 100
        // px of height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
