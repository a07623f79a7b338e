/*
 * Chooses the activity to open after login from the account type code.
 */
package com.lc.solontechnologiesapp.configs;

import com.lc.solontechnologiesapp.MainNavigationActivity;

public class IntentByLoginType {
    public static final String TYPE01 = "1";//个人
    public static final String TYPE02 = "2";//员工
    /**
     * 判断前写 点击根据个人或员工跳转不同的页面
     */
    public String type_id;

    /**
     * Personal and every other type both return MainNavigationActivity; a null type_id throws
     * NullPointerException from the string switch.
     */
    public static Class intent(String type_id) {
        switch (type_id) {
            case TYPE01:
                return MainNavigationActivity.class;
            default:
                //员工处理
                return MainNavigationActivity.class;
        }
    }
}
