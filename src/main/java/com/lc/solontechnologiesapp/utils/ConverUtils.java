package com.lc.solontechnologiesapp.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏占位
 */
public class ConverUtils {

    /**
     * Sets the spacer view's height (px), e.g. to the status bar height.
     */
    public static void setStatusBarHeight(View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
