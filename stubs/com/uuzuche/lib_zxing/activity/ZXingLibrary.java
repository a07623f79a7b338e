// Stand-in for lib_zxing (com.uuzuche.lib_zxing): the scanner's start-up; the stand-in scanner needs none.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
