package com.lc.solontechnologiesapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lc.solontechnologiesapp.BasePreferences;
import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.activity.account.LoginActivity;

/**
 * Login state kept in BasePreferences: logged in means a token is stored.
 */
public class LoginUtil {

    public static boolean isLogin() {
        return !TextUtils.isEmpty(MyApplication.basePreferences.getToken());
    }

    /**
     * Clears the stored session; callers post MyLoginEvent.LOGIN_QUIT themselves.
     */
    public static void loginOut() {
        BasePreferences preferences = MyApplication.basePreferences;
        preferences.saveToken("");
        preferences.setAccountTypeId("");
        preferences.setIs_verify(0);
        preferences.saveAvatar("");
        preferences.savePhone("");
    }

    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the login screen when no session is stored; returns whether one is.
     */
    public static boolean checkLoginAndLogin(Context context) {
        if (!isLogin()) toLogin(context);
        return isLogin();
    }
}
