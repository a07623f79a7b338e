/*
 * Turns a verification status into a label and styles a TextView to match. The statuses are 0
 * unverified, 1 pending review, 2 verified and 3 rejected. Only the verified status gets a
 * distinct look; the others share the gray style.
 */
package com.lc.solontechnologiesapp.api_config;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lc.solontechnologiesapp.R;

//认证状态
public class VerifyStatus {

    public static final int STATUS01 = 0;
    public static final int STATUS02 = 1;
    public static final int STATUS03 = 2;
    public static final int STATUS04 = 3;

    public int is_verify;

    public static void setColorByStatus(Context context,TextView view, int status) {
        // The gray background and dark text are applied first on every call. A view styled as
        // verified therefore returns to gray when it is given another status.
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gray_corners20));
        view.setTextColor(ContextCompat.getColor(context, R.color.text_gray_dark));
        switch (status) {

            // Status 2 overrides the defaults with the main-color background and white text.
            case STATUS03:

                view.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_maincolor_corners30));
                view.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            default:
                break;
        }

    }

    /**
     * Values outside 0 to 3 return an empty string.
     */
    public static String getStringByStatus(int status) {
        String str = "";
        switch (status) {
            case STATUS01:
                str = "未认证";
                break;
            case STATUS02:
                str = "认证待审核";

                break;
            case STATUS03:
                str = "已认证";


                break;
            case STATUS04:
                str = "认证驳回";

                break;

            default:
                break;
        }
        return str;
    }
}
