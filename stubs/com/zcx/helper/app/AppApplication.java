// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zcx.helper.activity.ActivityStack;

import java.lang.reflect.Method;

/** Base Application: the static INSTANCE and the activity registry (ActivityStack). */
public class AppApplication extends Application {

    public static AppApplication INSTANCE;

    public AppApplication() {
        INSTANCE = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        ActivityStack.register(this);
    }

    /** Finishes every open activity except those of class cls. */
    public void retainActivity(Class<?> cls) {
        ActivityStack.retainActivity(cls);
    }

    /** Name of the app's image folder: @AppInit's name. */
    public String getImageCacheFodler() {
        AppInit init = getClass().getAnnotation(AppInit.class);
        return init == null || init.name().isEmpty() ? getPackageName() : init.name();
    }

    /**
     * Login check behind startVerifyActivity: true when a user is logged in; otherwise the login
     * screen is opened and false returned. The framework cannot import the app, so it asks the
     * app's utils.LoginUtil.checkLoginAndLogin(Context) by name; without it every start passes.
     */
    public boolean verifyLogin(Context context) {
        try {
            Class<?> util = Class.forName(getClass().getPackage().getName() + ".utils.LoginUtil");
            Method check = util.getMethod("checkLoginAndLogin", Context.class);
            return (Boolean) check.invoke(null, context);
        } catch (Exception e) {
            Log.w("AppApplication", "login check", e);
            return true;
        }
    }
}
