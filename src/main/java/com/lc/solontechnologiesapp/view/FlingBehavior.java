/*
 * An AppBarLayout behavior that remembers the direction of the last nested pre-scroll and uses it
 * to correct flings. onNestedPreScroll records whether dy was positive, and onNestedFling flips
 * the fling velocity's sign when it disagrees with that direction. For a fling with negative
 * velocity over a RecyclerView, it also rewrites the consumed flag from the list position before
 * delegating to the base behavior.
 */
package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;

    private boolean isPositive;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(
            CoordinatorLayout coordinatorLayout,
            AppBarLayout child,
            View target,
            float velocityX,
            float velocityY,
            boolean consumed) {
        // For example, a last pre-scroll of dy=12 sets isPositive, so a fling velocityY of -800
        // becomes +800 and the fling follows the latest drag direction.
        if (velocityY > 0 && !isPositive || velocityY < 0 && isPositive) {
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // The first attached child's adapter position decides: 4 or more marks the fling
            // consumed, and positions 0 to 3 leave it unconsumed.
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // The direction is recorded after the superclass handles the step; a dy of 0 counts as not
        // positive.
        isPositive = dy > 0;
    }
}
