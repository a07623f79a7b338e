package com.lc.solontechnologiesapp.utils;

import android.os.SystemClock;

import com.blankj.utilcode.util.RegexUtils;

/**
 * 通用工具：防重复点击、身份证校验
 */
public class Utils {

    private static final long MIN_CLICK_INTERVAL = 800;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * False when the previous accepted click was less than 800 ms ago.
     */
    public static boolean notFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * 18-digit resident ID number with a valid birth date and check digit.
     */
    public static boolean isLegalCardId(String idCard) {
        return idCard != null && RegexUtils.isIDCard18Exact(idCard);
    }
}
