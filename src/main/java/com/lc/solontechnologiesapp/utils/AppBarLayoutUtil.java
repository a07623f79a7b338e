/*
 * Moves an AppBarLayout back to a zero offset through its CoordinatorLayout behavior.
 */
package com.lc.solontechnologiesapp.utils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutUtil {


    public void onAppBarLayoutScrollTop(AppBarLayout appBarLayout) {
        // The cast needs the app bar's parent to be a CoordinatorLayout; any other parent throws
        // ClassCastException.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setTopAndBottomOffset(0);
        }
    }
}
