package com.lc.solontechnologiesapp.dialog;

import android.content.Context;

/**
 * Confirm dialog with a title and a content line: the same dialog as PermissionAffirmDialog.
 */
public abstract class AffirmDialogWithContent extends PermissionAffirmDialog {

    public AffirmDialogWithContent(Context context, String title, String content) {
        super(context, title, content);
    }
}
