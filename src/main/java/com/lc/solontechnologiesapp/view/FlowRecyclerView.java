/*
 * A RecyclerView measured around a FlowLayoutManager. After the normal measure, each dimension the
 * parent did not give as EXACTLY is replaced: the height by the manager's total content height
 * plus vertical padding, and the width by the screen width.
 */
package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.library.flowlayout.FlowLayoutManager;

public class FlowRecyclerView extends RecyclerView {

    public FlowRecyclerView(Context context) {
        super(context);
    }

    public FlowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The cast fails for any other layout manager; with no manager set, the null value fails
        // at getTotalHeight whenever the height is not EXACTLY.
        FlowLayoutManager layoutManager = (FlowLayoutManager) getLayoutManager();
        int widthMode = MeasureSpec.getMode(widthSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // For example, 300px of content with 8px top and bottom padding measures 316px tall,
            // even when an AT_MOST limit is smaller.
            heightSize = layoutManager.getTotalHeight() + getPaddingTop() + getPaddingBottom();
        }
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = getContext().getResources().getDisplayMetrics().widthPixels;
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
