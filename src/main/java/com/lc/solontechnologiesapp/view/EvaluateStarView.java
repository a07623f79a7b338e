/*
 * A read-only five-star display on AppStart. It uses the same star drawables and maximum as
 * EvaluateStarSetView, but returns false from isClick and uses smaller 20-unit stars, so the
 * rating changes only from code through setSelect.
 */
package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.solontechnologiesapp.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppStart;

public class EvaluateStarView extends AppStart {
    private LinearLayout.LayoutParams params;

    public EvaluateStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelect(int select) {
        super.setSelect(select);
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

        // A new params object is built for each star and stored in the field, so the field ends up
        // holding only the most recent star's params.
        params = new LinearLayout.LayoutParams(ScaleScreenHelperFactory.getInstance().getWidthHeight(20), ScaleScreenHelperFactory.getInstance().getWidthHeight(20));
        params.setMargins(0, 0, ScaleScreenHelperFactory.getInstance().getWidthHeight(10), 0);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected boolean isClick() {
        return false;
    }
}
