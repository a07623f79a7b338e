package com.lc.solontechnologiesapp.utils;

import android.content.Context;

/**
 * 系统属性
 */
public class PropertyUtils {

    /**
     * Status bar height in px from the system dimen status_bar_height (0 if absent).
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
