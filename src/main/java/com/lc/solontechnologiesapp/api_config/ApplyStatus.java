/*
 * Maps an application review status to a text color resource and a label. Status 0 means under
 * review and 1 means approved.
 */
package com.lc.solontechnologiesapp.api_config;

import com.lc.solontechnologiesapp.R;

public class ApplyStatus {

    /**
     * Returns a color resource id. Any status other than 0 or 1, such as 2, returns 0, which names
     * no resource.
     */
    public static int  getColorByStatus(int status){
        int color = 0;
        switch (status){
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

    /**
     * Unknown statuses, such as 2, give an empty label.
     */
    public static String getStrByStatus(int status){
        String str = "" ;
        switch (status){
            case 0:
                str = "审核中";
                break;
            case 1:
                str = "已通过";
                break;
            default:
                break;
        }
        return str;
    }

}
