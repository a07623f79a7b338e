/*
 * Builds the agreement notice as one spannable string, with two clickable link spans in the
 * middle. Each link forwards to its own abstract callback. The affirm and cancel buttons forward
 * to onAffirm and onCancle, and the dialog stays open until the subclass or caller dismisses it.
 */
package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lc.solontechnologiesapp.R;

/**
 * First-launch agreement: the notice text links the user agreement and the privacy agreement.
 * The buttons only report the choice; the caller dismisses the dialog.
 */
public abstract class AgreementDialog extends BaseDialog implements View.OnClickListener {

    public AgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_agreement_layout);
        TextView contentTv = findViewById(R.id.agreement_content_tv);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！我们非常重视您的个人信息和隐私保护。在您使用我们的服务前，请仔细阅读");
        // The link text goes in first and gets its span before the next plain text is appended.
        appendLink(text, "《用户协议》", this::onUserAgreement);
        text.append("和");
        appendLink(text, "《隐私协议》", this::onPrivacy);
        text.append("，点击“同意”即表示您已阅读并同意全部条款。");
        contentTv.setText(text);
        // Without LinkMovementMethod the TextView never routes touches to the ClickableSpans, so
        // the agreement links would not react.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Stops the pressed link from flashing the default highlight background.
        contentTv.setHighlightColor(Color.TRANSPARENT);
        findViewById(R.id.agreement_affirm_tv).setOnClickListener(this);
        findViewById(R.id.agreement_cancel_tv).setOnClickListener(this);
    }

    private void appendLink(SpannableStringBuilder text, String name, Runnable action) {
        // Start is taken before the append, so the span covers exactly the appended name, e.g. the
        // six characters of 《用户协议》.
        int start = text.length();
        text.append(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                action.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Links are drawn in main_color without the default underline.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Neither button dismisses here, unlike AffirmDialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agreement_affirm_tv) {
            onAffirm();
        } else if (v.getId() == R.id.agreement_cancel_tv) {
            onCancle();
        }
    }

    public abstract void onAffirm();

    public abstract void onCancle();

    public abstract void onUserAgreement();

    public abstract void onPrivacy();
}
