package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lc.solontechnologiesapp.R;

/**
 * Agreement check box in front of the agreement text: a tap toggles it; it starts unchecked.
 */
public class AgreementView extends AppCompatImageView {

    private boolean check;

    public AgreementView(Context context) {
        this(context, null);
    }

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCheck(false);
        setOnClickListener(v -> setCheck(!check));
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
        setImageResource(check ? R.mipmap.icon_cb_red : R.mipmap.public_check_off);
    }
}
