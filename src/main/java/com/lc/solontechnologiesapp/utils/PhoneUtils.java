package com.lc.solontechnologiesapp.utils;

import com.blankj.utilcode.util.ToastUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneUtils {

    private static final String MOBILE_REGEX = "^1[3-9]\\d{9}$";

    /**
     * Checks a mobile number and toasts the reason when it fails.
     */
    public static boolean checkPhone(String phone) {
        if (TextUtil.isNull(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!isPhone(MOBILE_REGEX, phone)) {
            ToastUtils.showShort("手机号格式错误");
            return false;
        }
        return true;
    }

    /**
     * True when the phone matches the given regex.
     */
    public static boolean isPhone(String regex, String phone) {
        return phone != null && Pattern.matches(regex, phone);
    }

    /**
     * "13012345678" gives "130****5678"; shorter text is returned as given.
     */
    public static String getAsteriskPhone(String phone) {
        if (TextUtil.isNull(phone) || phone.length() < 11) return TextUtil.replaceEmpty(phone);
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
