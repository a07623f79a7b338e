package com.lc.solontechnologiesapp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

/**
 * 字符串工具：空值判断、空值替换、富文本
 */
public class TextUtil {

    /**
     * True for null, blank text and the literal "null".
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * "" for an empty value, else the value.
     */
    public static String replaceEmpty(String str) {
        return isNull(str) ? "" : str;
    }

    public static String replaceEmpty2(String str) {
        return isNull(str) ? "" : str;
    }

    public static String replaceEmpty3(String str) {
        return isNull(str) ? "" : str;
    }

    /**
     * "0" for an empty number.
     */
    public static String replaceEmptyNumValue(String str) {
        return isNull(str) ? "0" : str;
    }

    /**
     * "00" for an empty two-digit field (countdown hours, minutes, seconds).
     */
    public static String replaceEmptyNumValue2(String str) {
        return isNull(str) ? "00" : str;
    }

    /**
     * Goods type "1" (normal goods) when none is given.
     */
    public static String replaceEmptyGoodsType(String str) {
        return isNull(str) ? "1" : str;
    }

    /**
     * "" for null, else the value unchanged.
     */
    public static String isNullStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * The tail from the last separator on, separator included: ("2023-01-05", "-") gives "-05".
     */
    public static String getEndStr(String str, String separator) {
        if (str == null) return "";
        int index = str.lastIndexOf(separator);
        return index < 0 ? str : str.substring(index);
    }

    /**
     * before + highlighted (in the colour resource) + after.
     */
    public static Spanned getHtmlTextview(Context context, int colorRes, String before, String highlighted, String after) {
        String color = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorRes));
        return getHtmlTextview(context, color, before, highlighted, after);
    }

    /**
     * before + highlighted (in the colour "#rrggbb") + after.
     */
    public static Spanned getHtmlTextview(Context context, String color, String before, String highlighted, String after) {
        String html = replaceEmpty(before) + "<font color=\"" + color + "\">" + replaceEmpty(highlighted) + "</font>"
                + replaceEmpty(after);
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Sets a compound drawable: position 0 left, 1 top, 2 right, 3 bottom; padding in dp.
     */
    public static void setTextImg(Context context, TextView textView, int position, int drawableRes, float paddingDp) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = new Drawable[4];
        drawables[position] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp,
                context.getResources().getDisplayMetrics()));
    }
}
