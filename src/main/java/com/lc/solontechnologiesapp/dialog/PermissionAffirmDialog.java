/*
 * Two-button dialog with a title and message supplied by the caller. Each button calls its
 * matching abstract callback, onAffirm or onCancel, and the dialog then closes either way. The
 * labels of both buttons can be changed after construction with setAffirmName and setCancleName.
 */
package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lc.solontechnologiesapp.R;

/**
 * 确认取消弹框
 **/

public abstract class PermissionAffirmDialog extends BaseDialog implements View.OnClickListener{
    private TextView affirmTv,cancleTv,title_tv;


    public PermissionAffirmDialog(Context context,String title,String content) {
        super(context);
        setContentView(R.layout.dialog_permission_affirm);
        // The content text goes into the view with id affirm_title, and the title goes into
        // affirm_tv below.
        TextView contentTv = (TextView) findViewById(R.id.affirm_title);
        contentTv.setText(content);
        affirmTv = (TextView) findViewById(R.id.affirm_affirm);
        cancleTv = (TextView) findViewById(R.id.affirm_cancel);
        title_tv = findViewById(R.id.affirm_tv);
        title_tv.setText(title);
        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
    }

    public abstract void onAffirm();
    public abstract void onCancel();
    @Override
    public void onClick(View view){
        switch (view.getId()){ //在这里进行的是弹窗中的按钮的点击事件
            case R.id.affirm_affirm:
                onAffirm();
                break;
            case R.id.affirm_cancel:
                onCancel();
                break;
            default:
                break;
        }
        // Placed after the switch, so it runs after either callback has returned. Anything a
        // callback opens appears while this dialog is still showing.
        dismiss();
    }

    public void setAffirmName(String affirm) {
        affirmTv.setText(affirm);
    }

    public void setCancleName(String cancle) {
        cancleTv.setText(cancle);
    }

}
