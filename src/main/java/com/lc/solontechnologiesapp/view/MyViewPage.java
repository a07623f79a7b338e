package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Goods banner pager (images and video pages): the touch-safe ImageViewPager.
 */
public class MyViewPage extends ImageViewPager {

    public MyViewPage(Context context) {
        super(context);
    }

    public MyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
