package com.lc.solontechnologiesapp.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字宽度
 */
public class TextViewUtil {

    /**
     * Gives the view (a tab underline) the width of the text view's current text.
     */
    public static void measureTextView(TextView textView, View view) {
        int width = (int) Math.ceil(textView.getPaint().measureText(textView.getText().toString()));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }
}
