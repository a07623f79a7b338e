package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Password field. getTextString checks the input, shows what is wrong and throws, so callers
 * send nothing.
 */
public class MyPassWord extends AppCompatEditText {

    /** Shortest password accepted. */
    private static final int MIN_LENGTH = 6;

    public MyPassWord(Context context) {
        this(context, null);
    }

    public MyPassWord(Context context, AttributeSet attrs) {
        super(context, attrs);
        isPassword(true);
    }

    /**
     * true masks the text, false shows it; the cursor stays at the end.
     */
    public void isPassword(boolean isPassword) {
        setInputType(InputType.TYPE_CLASS_TEXT | (isPassword
                ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
        setSelection(length());
    }

    /**
     * Returns the trimmed password.
     *
     * @param first the password field this one confirms, or null
     * @throws IllegalStateException after a toast when the password is empty, shorter than 6 or
     *                               differs from first
     */
    public String getTextString(EditText first) {
        String text = getText() == null ? "" : getText().toString().trim();
        String error = null;
        if (TextUtils.isEmpty(text)) {
            error = TextUtils.isEmpty(getHint()) ? "请输入密码" : getHint().toString();
        } else if (text.length() < MIN_LENGTH) {
            error = "密码不能少于" + MIN_LENGTH + "位";
        } else if (first != null && !text.equals(first.getText().toString().trim())) {
            error = "两次输入的密码不一致";
        }
        if (error != null) {
            ToastUtils.showShort(error);
            throw new IllegalStateException(error);
        }
        return text;
    }
}
