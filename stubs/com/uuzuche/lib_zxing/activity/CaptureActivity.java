// Stand-in for lib_zxing (com.uuzuche.lib_zxing): the camera scanner. There is no camera here: it finishes at
// once, cancelled, unless its Intent carries the extra CodeUtils.RESULT_STRING (e.g. set by a test); that text
// is then returned as the scan result.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(CodeUtils.RESULT_STRING);
        if (text != null) setResult(RESULT_OK, new Intent().putExtra(CodeUtils.RESULT_STRING, text));
        else setResult(RESULT_CANCELED);
        finish();
    }
}
