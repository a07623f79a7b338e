package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.view.View;

import com.lc.solontechnologiesapp.R;

/**
 * Title and message with a single confirm button (PermissionAffirmDialog without its cancel
 * button).
 */
public abstract class AffirmSingleDialogStyle2 extends PermissionAffirmDialog {

    public AffirmSingleDialogStyle2(Context context, String title, String message) {
        super(context, title, message);
        findViewById(R.id.affirm_cancel).setVisibility(View.GONE);
    }
}
