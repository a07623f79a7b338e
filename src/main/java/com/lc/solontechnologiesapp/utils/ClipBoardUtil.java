/*
 * Wraps the system ClipboardManager to copy plain text, read the first clip item as text, and
 * overwrite the clip with empty text. When the service is unavailable, each method does nothing or
 * returns an empty string.
 */
package com.lc.solontechnologiesapp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 剪切板
 */
public class ClipBoardUtil {
    /**
     * 复制文本到剪切板
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip label is empty; paste reads only the text.
            clipboard.setPrimaryClip(ClipData.newPlainText("", text));
            ToastUtils.showShort("复制成功");
        }
    }

    /**
     * 获取剪切板内容
     */
    public static String paste(Context context) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        Log.i("i", "paste: " + clipboard);
        // 返回数据
        String resultString = "";
        if (clipboard == null) {
            return resultString;
        }
        // 判断剪贴板是否有内容
        if (clipboard.hasPrimaryClip() && (clipboard.getPrimaryClip().getItemCount() > 0)) {
            // 获取剪贴板内容
            CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
            // An empty or non-text first item yields "", so callers never receive null.
            if (!TextUtils.isEmpty(text)) {
                resultString = String.valueOf(text);
            }
        }
        // 返回值
        return resultString;
    }

    /**
     * 清除剪切板，写入一条空文本
     */
    public static void clear(Context context) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {

            try {
                // 获取剪贴板内容
                ClipData clipData = clipboard.getPrimaryClip();
                // If this call throws, the exception is printed and the empty clip below is never
                // written.
                clipboard.setPrimaryClip(clipData);
                // Afterwards paste returns "" because the new clip's text is empty.
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
