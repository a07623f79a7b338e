/*
 * Starts a direct phone call with ACTION_CALL to the given number.
 */
package com.lc.solontechnologiesapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话（调用前已获得 CALL_PHONE 权限）
 */
public class TelUtils {

    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // A non-Activity context has no task to start in, so the new-task flag is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
