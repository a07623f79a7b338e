// Stand-in for AMap 3D map SDK (com.amap.api.maps.MapsInitializer): records the privacy consent flags and,
// as the map and location SDKs share that consent, hands them on to the served location SDK.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;

public class MapsInitializer {
    private static boolean privacyContains, privacyShow, privacyAgree;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
        AMapLocationClient.updatePrivacyShow(context, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
        AMapLocationClient.updatePrivacyAgree(context, isAgree);
    }
}
