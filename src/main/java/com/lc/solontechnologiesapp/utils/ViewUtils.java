package com.lc.solontechnologiesapp.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class ViewUtils {

    /**
     * dp to px (callers use it as a px text size).
     */
    public static float dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
