/*
 * Reuses AffirmDialog's message layout and clicks but hides cancel, so only onAffirm runs before
 * dismissal.
 */
package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.view.View;

/**
 * 提示弹框 with a single confirm button.
 */
public abstract class AffirmSingleDialog extends AffirmDialog {

    public AffirmSingleDialog(Context context, String message) {
        super(context, message);
        cancelTv.setVisibility(View.GONE);
    }

    /**
     * Left empty because the hidden cancel button cannot be tapped.
     */
    @Override
    public void onCancel() {
    }
}
