/*
 * A clickable five-star rating input built on AppStart. It supplies the on and off star drawables,
 * a maximum of 5 and isClick true, and sizes each star view handed to getView.
 */
package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.solontechnologiesapp.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppStart;

public class EvaluateStarSetView extends AppStart {

    public EvaluateStarSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int selectYes() {
        return R.mipmap.evaluate_start_on;
    }

    @Override
    protected int selectNo() {
        return R.mipmap.evaluate_start_off;
    }

    @Override
    protected int max() {
        return 5;
    }

    @Override
    protected View getView(View view) {
        // Each star is a 32-by-32 square in units scaled by ScaleScreenHelperFactory, with a
        // 10-unit gap on its right; the last star gets that margin too.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScaleScreenHelperFactory.getInstance().getWidthHeight(32), ScaleScreenHelperFactory.getInstance().getWidthHeight(32));
        layoutParams.rightMargin = ScaleScreenHelperFactory.getInstance().getWidthHeight(10);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    protected boolean isClick() {
        return true;
    }
}
