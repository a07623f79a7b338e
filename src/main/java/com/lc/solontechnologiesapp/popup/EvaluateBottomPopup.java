/*
 * Bottom popup, built on XPopup's BottomPopupView, where the user types a comment or a reply. The
 * send button's listener is attached in onShow. It rejects empty text with a toast; otherwise it
 * passes the trimmed text to the callback and dismisses the popup.
 */
package com.lc.solontechnologiesapp.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.interfaces.OnItemViewClickCallBack;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * <p>
 * 评论/回复内容对话框
 * </p>
 **/
public class EvaluateBottomPopup extends BottomPopupView {
    private OnItemViewClickCallBack clickCallBack;
    private EditText commentEt;
    private String nick;

    public EvaluateBottomPopup(Context context, String nick,OnItemViewClickCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
        this.nick = nick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }



    @Override
    protected void onShow() {
        super.onShow();
        // Views are looked up on each show, so the hint and the listener are reapplied every time
        // the popup appears.
        commentEt = findViewById(R.id.pop_content_et);
        // When nick has text, the hint names the person being replied to; otherwise the layout's
        // own hint stays.
        if (!TextUtil.isNull(nick)) {
            commentEt.setHint("回复:" + nick);
        }
        findViewById(R.id.pop_send_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtil.isNull(getComment())){
                    ToastUtils.showLong("您还没有留下任何评论/回复哟");
                    return;
                }
                // Position is always 0 and the label is fixed, so the receiver finds the comment
                // in the third argument.
                clickCallBack.onItemViewClickCallBack(0,"评论",getComment());
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Reads commentEt, so it works only after onShow has assigned it. trim strips surrounding
     * spaces before the isNull check sees the text.
     */
    public String getComment(){
        return commentEt.getEditableText().toString().trim();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.evaluate_bottom_popup;
    }
}
