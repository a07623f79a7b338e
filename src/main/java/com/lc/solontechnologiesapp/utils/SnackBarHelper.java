package com.lc.solontechnologiesapp.utils;

import android.content.Context;

/**
 * Keeps the application context for Snackbar messages.
 */
public class SnackBarHelper {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
