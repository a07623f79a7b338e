/*
 * Spreads up to four characters of a string over four TextViews from the fixed_view layout. The
 * second, third and fourth slots each have a spacer view, and a slot and its spacer are hidden
 * when that slot gets no character. The constructor reads the view's tag from XML and shows it as
 * the initial text, so the layout must set a tag; otherwise getTag() returns null and construction
 * throws.
 */
package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.solontechnologiesapp.R;

public class FixedTextView extends LinearLayout {
    private TextView tv_01;
    private View margin_02;
    private TextView tv_02;
    private View margin_03;
    private TextView tv_03;
    private View margin_04;
    private TextView tv_04;

    public FixedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.fixed_view, this);

        tv_01 = (TextView) findViewById(R.id.tv_01);
        margin_02 = findViewById(R.id.margin_02);
        tv_02 = (TextView) findViewById(R.id.tv_02);
        margin_03 = findViewById(R.id.margin_03);
        tv_03 = (TextView) findViewById(R.id.tv_03);
        margin_04 = findViewById(R.id.margin_04);
        tv_04 = (TextView) findViewById(R.id.tv_04);

        String tag = getTag().toString();
        setText(tag);

    }

    public void setText(String text) {
        // Null or empty text returns early, leaving the previous characters and visibility
        // unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        String sub_01 = "";
        String sub_02 = "";
        String sub_03 = "";
        String sub_04 = "";

        // Characters beyond the fourth are dropped: "ABCDE" shows A, B, C and D, while "AB" fills
        // two slots and leaves the last two empty.
        if (text.length() > 0) {
            sub_01 = text.substring(0, 1);
        }

        if (text.length() > 1) {
            sub_02 = text.substring(1, 2);
        }

        if (text.length() > 2) {
            sub_03 = text.substring(2, 3);
        }

        if (text.length() > 3) {
            sub_04 = text.substring(3, 4);
        }

        tv_01.setText(sub_01);
        tv_02.setText(sub_02);
        tv_03.setText(sub_03);
        tv_04.setText(sub_04);


        // Each spacer shares its slot's visibility, so with "AB" slots three and four and their
        // spacers are GONE and the row shrinks to two characters; tv_01 is never hidden.
        margin_02.setVisibility(TextUtils.isEmpty(sub_02) ? View.GONE : View.VISIBLE);
        tv_02.setVisibility(TextUtils.isEmpty(sub_02) ? View.GONE : View.VISIBLE);

        margin_03.setVisibility(TextUtils.isEmpty(sub_03) ? View.GONE : View.VISIBLE);
        tv_03.setVisibility(TextUtils.isEmpty(sub_03) ? View.GONE : View.VISIBLE);

        margin_04.setVisibility(TextUtils.isEmpty(sub_04) ? View.GONE : View.VISIBLE);
        tv_04.setVisibility(TextUtils.isEmpty(sub_04) ? View.GONE : View.VISIBLE);


    }
}
