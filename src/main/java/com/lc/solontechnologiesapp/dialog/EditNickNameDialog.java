/*
 * Bottom-anchored dialog for editing a nickname. The constructor fills the text field with the
 * given name and routes taps on the confirm text and the cancel image to onClick. Confirm trims
 * the input; if the result is empty it shows the field's hint as a toast and keeps the dialog
 * open, otherwise it passes the trimmed text to the subclass's onAffirm and closes. Cancel calls
 * onCancel and then closes.
 */
package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.solontechnologiesapp.R;

public abstract class EditNickNameDialog extends BaseDialog implements View.OnClickListener{
    private EditText numberEt;
    private TextView affirmTv;
    private ImageView cancelTv;
    public EditNickNameDialog(@NonNull Context context, String nickName) {
        super(context);
        setContentView(R.layout.dialog_edit_nike_name_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        numberEt = findViewById(R.id.dialog_number_et);
        numberEt.setText(nickName);
        // Places the cursor after the pre-filled name, so typing continues it instead of inserting
        // at the start.
        numberEt.setSelection(numberEt.getText().length());
        affirmTv = findViewById(R.id.dialog_confirm_tv);
        cancelTv = findViewById(R.id.cancel_img);
        affirmTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    public abstract void onAffirm(String nickName);
    public abstract void onCancel();

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_confirm_tv:
                String trim = numberEt.getEditableText().toString().trim();
                // For example, input of only spaces trims to "" and is rejected here; the return
                // skips dismiss, so the user can correct the name.
                if (TextUtils.isEmpty(trim)){
                    ToastUtils.showShort(numberEt.getHint());
                    return;
                }
                // The callback runs before dismiss, so the subclass gets the trimmed name while
                // the dialog is still showing.
                onAffirm(trim);
                dismiss();
                break;
            case R.id.cancel_img:
                onCancel();
                dismiss();
                break;
            default:
                break;
        }
    }
}
