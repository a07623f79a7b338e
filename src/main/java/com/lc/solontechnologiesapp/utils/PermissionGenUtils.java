package com.lc.solontechnologiesapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * 权限申请，结果回到调用方的 @PermissionSuccess(requestCode)
 */
public class PermissionGenUtils {

    /** Request code of the phone call permission, see @PermissionSuccess(requestCode = 89). */
    private static final int PHONE_CODE = 89;
    /** Request code of the camera/storage permissions for scan and photo search. */
    private static final int SCAN_CODE = 103;

    /**
     * True when both location permissions are held.
     */
    public static boolean isLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * CALL_PHONE with request code 89; the context is the calling Activity.
     */
    public static void getPhonePermission(Context context) {
        PermissionGen.with((Activity) context)
                .addRequestCode(PHONE_CODE)
                .permissions(Manifest.permission.CALL_PHONE)
                .request();
    }

    /**
     * Camera and storage with request code 103, answered to the fragment.
     */
    public static void getScanPermission(Fragment fragment) {
        PermissionGen.with(fragment)
                .addRequestCode(SCAN_CODE)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }
}
