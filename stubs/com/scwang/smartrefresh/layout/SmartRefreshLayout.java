// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): holds its content child;
// a pull down at the top calls the refresh listener, a pull up at the end calls the load-more listener, each while
// enabled; the header/footer (from the default creators) show until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private boolean enableRefresh = true, enableLoadMore = true, refreshing, loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View header, footer;
    private final int touchSlop, trigger;
    private float downY;
    private int drag; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null && headerCreator != null) header = add(headerCreator.createRefreshHeader(getContext(), this), Gravity.TOP);
        if (footer == null && footerCreator != null) footer = add(footerCreator.createRefreshFooter(getContext(), this), Gravity.BOTTOM);
    }

    private View add(Object part, int gravity) {
        if (!(part instanceof View)) return null;
        View v = (View) part;
        // The header and footer only switch between hidden and shown with no pull animation, while
        // SmartRefreshLayout slides them in with the drag.
        v.setVisibility(GONE);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
        return v;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != header && c != footer) return c;
        }
        return null;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, Math.max(0, delayed));
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, Math.max(0, delayed));
    }

    /** Direction of a drag of dy pixels that may start a refresh (1) or load-more (-1). */
    private int direction(float dy) {
        if (refreshing || loading) return 0;
        View c = content();
        if (dy > touchSlop && enableRefresh && refreshListener != null && (c == null || !c.canScrollVertically(-1))) return 1;
        // Load-more starts here only from a pull up past the end of the content, while
        // SmartRefreshLayout by default also starts it by itself once the content is scrolled to
        // its end.
        if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && (c == null || !c.canScrollVertically(1))) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && drag == 0) {
            drag = direction(ev.getY() - downY);
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View c = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) drag = direction(dy);
                if (drag != 0 && c != null) c.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The content springs back on release even when a refresh starts, whereas
                // SmartRefreshLayout keeps it pushed down by the header's height until the refresh
                // finishes.
                if (c != null) c.setTranslationY(0);
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && drag == 1 && dy >= trigger) {
                    refreshing = true;
                    if (header != null) header.setVisibility(VISIBLE);
                    refreshListener.onRefresh(this);
                } else if (up && drag == -1 && -dy >= trigger) {
                    loading = true;
                    if (footer != null) footer.setVisibility(VISIBLE);
                    loadMoreListener.onLoadMore(this);
                }
                drag = 0;
                break;
        }
        return true;
    }
}
