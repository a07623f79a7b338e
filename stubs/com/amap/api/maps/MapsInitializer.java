// Stand-in for AMap 3D map SDK (com.amap.api.maps.MapsInitializer): records the privacy consent flags.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    private static boolean privacyContains, privacyShow, privacyAgree;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }
}
