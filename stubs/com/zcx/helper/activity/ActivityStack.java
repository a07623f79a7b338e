// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Live activities of the app, fed by AppApplication's lifecycle callbacks. */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();
    private static Activity current;

    /** Called by AppApplication.onCreate; starts an empty stack. */
    public static void register(Application application) {
        activities.clear();
        current = null;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
                current = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                if (current == activity) current = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            }
        });
    }

    /** The foreground activity (the last resumed, else the last created); null when none lives. */
    public static Activity current() {
        return current;
    }

    /** Finishes every live instance of cls. */
    public static void finishActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(activities)) {
            if (cls.isInstance(a)) a.finish();
        }
    }

    /** Finishes every live activity that is not an instance of cls. */
    public static void retainActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(activities)) {
            if (!cls.isInstance(a)) a.finish();
        }
    }
}
