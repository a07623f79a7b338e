/*
 * Writes error-level messages to the Android log under one fixed tag.
 */
package com.lc.solontechnologiesapp.utils;

import android.util.Log;

/**
 * 日志
 */
public class UtilsLog {

    private static final String TAG = "UtilsLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
