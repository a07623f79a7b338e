package com.lc.solontechnologiesapp.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 布局管理器
 */
public class LayoutManagerUtils {

    public static LinearLayoutManager horizontalLayoutManager(Context context) {
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    /**
     * Scrolls so that the item at position sits at the top.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int position) {
        manager.scrollToPositionWithOffset(position, 0);
    }
}
