package com.lc.solontechnologiesapp.utils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 短信验证码校验
 */
public class SmsCodeUtil {

    /**
     * A code of 4 to 6 digits passes; otherwise toasts and returns false.
     */
    public static boolean checkCode(String code) {
        if (TextUtil.isNull(code)) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        if (!code.matches("\\d{4,6}")) {
            ToastUtils.showShort("验证码位数有误");
            return false;
        }
        return true;
    }
}
