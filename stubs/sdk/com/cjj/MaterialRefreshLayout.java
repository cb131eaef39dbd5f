// Stand-in for com.cjj.MaterialRefreshLayout of the com.cjj MaterialRefreshLayout library (not served by any
// registry): a FrameLayout around one scrolling child. Pulling the child down while it is at its top and
// releasing past a threshold calls onRefresh; pushing it up while it is at its end, with load-more on, calls
// onRefreshLoadMore. Each stays busy until finishRefresh() / finishRefreshLoadMore().
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {

    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private final float refreshDistance;
    private float downY;
    private boolean dragging;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 48 * context.getResources().getDisplayMetrics().density;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        refreshing = false;
        View child = getChildAt(0);
        if (child != null) {
            // The child jumps back at once; the library animates its header closed.
            child.setTranslationY(0);
        }
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !refreshing && !canChildScroll(-1)) {
                    dragging = true;
                    return true;
                }
                if (dy < -touchSlop) {
                    checkLoadMore();
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dy > touchSlop && !refreshing && !canChildScroll(-1)) {
                    dragging = true;
                }
                if (dragging && child != null) {
                    // Here the child only moves by half the drag, with no indicator. The library
                    // draws its material wave and progress circle in a header above the child.
                    child.setTranslationY(Math.max(0, dy / 2));
                }
                if (dy < -touchSlop) {
                    checkLoadMore();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (child != null) {
                    // The child snaps back even when a refresh starts. The library keeps its
                    // header open for the whole refresh, until finishRefresh.
                    child.setTranslationY(0);
                }
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= refreshDistance) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void checkLoadMore() {
        if (loadMore && !loadingMore && !refreshing && !canChildScroll(1)) {
            loadingMore = true;
            if (listener != null) {
                listener.onRefreshLoadMore(this);
            }
        }
    }

    private boolean canChildScroll(int direction) {
        View child = getChildAt(0);
        return child != null && child.canScrollVertically(direction);
    }
}
