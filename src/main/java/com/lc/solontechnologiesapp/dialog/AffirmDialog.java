package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.solontechnologiesapp.R;

/**
 * 确认弹框: one message with confirm and cancel buttons. Either button runs its callback and
 * then dismisses the dialog.
 */
public abstract class AffirmDialog extends BaseDialog implements View.OnClickListener {

    protected TextView affirmTv, cancelTv;

    public AffirmDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.dialog_affirm_layout);
        ((TextView) findViewById(R.id.affirm_title_tv)).setText(message);
        // Only the message is shown; the body line stays hidden.
        findViewById(R.id.affirm_content_tv).setVisibility(View.GONE);
        affirmTv = findViewById(R.id.affirm_affirm_tv);
        cancelTv = findViewById(R.id.affirm_cancel_tv);
        affirmTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    public abstract void onAffirm();

    public abstract void onCancel();

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.affirm_affirm_tv) {
            onAffirm();
        } else if (id == R.id.affirm_cancel_tv) {
            onCancel();
        }
        dismiss();
    }
}
