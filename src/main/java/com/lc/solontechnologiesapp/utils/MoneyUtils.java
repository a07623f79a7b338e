package com.lc.solontechnologiesapp.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额显示
 */
public class MoneyUtils {

    private static final String Y = "￥";

    /**
     * Amount to 2 decimals; text that is no number is returned as given.
     */
    private static String format(String amount) {
        if (TextUtil.isNull(amount)) amount = "0";
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * "￥12.00"
     */
    public static String getYMoney(String amount) {
        return Y + format(amount);
    }

    /**
     * Sale price, "￥12.00".
     */
    public static String getYMoney2(String amount) {
        return Y + format(amount);
    }

    /**
     * Deduction (coupon, points), "-￥12.00".
     */
    public static String getYMoney3(String amount) {
        return "-" + Y + format(amount);
    }

    /**
     * Amount to pay, "￥12.00".
     */
    public static String getYMoney5(String amount) {
        return Y + format(amount);
    }

    /**
     * Strikes the text through (crossed-out market price).
     */
    public static void setLine(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Banner indicator "n/total" with the current index larger.
     */
    public static CharSequence setViewPagerPosition(String position) {
        SpannableString text = new SpannableString(position);
        int slash = position.indexOf('/');
        if (slash > 0) {
            text.setSpan(new RelativeSizeSpan(1.3f), 0, slash, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Replaces every `from` by `to`, e.g. "2023-01-05" to "2023.01.05".
     */
    public static String ChangeLineToPoint(String str, String from, String to) {
        return TextUtil.replaceEmpty(str).replace(from, to);
    }
}
