// Stand-in for MobSDK (com.mob.MobSDK): the share SDK's start-up and privacy consent; nothing to set up here.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }

    /** callback: the SDK's result callback; the app passes null. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
