// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.scale;

import android.view.ViewGroup;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppInit;

/** Design pixels (on the @AppInit width, 720) to screen pixels. */
public class ScaleScreenHelper {

    ScaleScreenHelper() {
    }

    /** The app's layouts here are written in dp and scaled by AutoSize, so the tree is left as it is. */
    public ViewGroup loadViewGroup(ViewGroup viewGroup) {
        return viewGroup;
    }

    public int getWidthHeight(int designPx) {
        AppApplication app = AppApplication.INSTANCE;
        if (app == null) return designPx;
        AppInit init = app.getClass().getAnnotation(AppInit.class);
        int width = init == null ? 720 : init.width();
        float scale = init == null ? 1f : init.scale();
        int screen = app.getResources().getDisplayMetrics().widthPixels;
        return Math.round(designPx * screen / (float) width * scale);
    }
}
