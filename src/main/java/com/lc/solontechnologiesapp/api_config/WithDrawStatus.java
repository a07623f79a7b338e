/*
 * Maps a withdrawal status to a color resource and a label: -1 refused, 0 applying, 1 withdrawn.
 */
package com.lc.solontechnologiesapp.api_config;

import com.lc.solontechnologiesapp.R;

/**
 * 提现状态
 */
public class WithDrawStatus {

    public static int getColorByStatus(int status) {
        // Orange is the starting value, so unknown statuses such as 2 get the same color as status
        // 0 rather than a zero id.
        int color = R.color.text_orange;
        switch (status) {
            case -1:
                color = R.color.red;
                break;
            case 0:
                color = R.color.text_orange;
                break;
            case 1:
                color = R.color.green_tag;
                break;
            default:
                break;
        }

        return color;
    }

    public static String getStrByStatus(int status) {
        // Statuses other than -1, 0 and 1 return an empty label.
        String str = "";
        switch (status) {
            case -1:
                str = "已拒绝 ";
                break;
            case 0:
                str = "申请中";
                break;
            case 1:
                str = "已提现";
                break;
            default:
                break;
        }
        return str;
    }
}
