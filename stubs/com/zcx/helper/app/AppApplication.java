// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.app;

import android.app.Application;
import android.content.Context;

import com.zcx.helper.activity.ActivityStack;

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
     * Login check behind startVerifyActivity: true lets the start go on. The framework knows no
     * login; the app overrides this with its own check.
     */
    public boolean verifyLogin(Context context) {
        return true;
    }
}
