package com.lc.solontechnologiesapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lc.solontechnologiesapp.R;

/**
 * Base of the app's dialogs: no title, transparent window, full width. Subclasses set their
 * own layout and gravity.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        fullWidth();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        fullWidth();
    }

    private void fullWidth() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
