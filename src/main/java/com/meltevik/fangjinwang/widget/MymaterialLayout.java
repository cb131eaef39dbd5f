/*
 * Turns vertical drags into a translation of child 0. onInterceptTouchEvent takes over a downward
 * drag when the child is at its top, onTouchEvent maps the drag to an offset, and on release
 * animateTo either settles at the header height and fires onRefresh, or returns to 0.
 * dispatchTouchEvent watches every gesture for an upward push at the child's end to fire
 * load-more. refreshing and loadingMore gate both paths until finishRefresh() or
 * finishRefreshLoadMore() clears them, and setOffset changes the translation, spinner and listener
 * together.
 */
package com.meltevik.fangjinwang.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A FrameLayout around one scrolling child. Pulling the child down at its top moves it down with
 * a spinner above it; releasing past the header height calls onRefresh and keeps it there until
 * finishRefresh(). Pushing it up at its end, with load-more on, calls onRefreshLoadMore once
 * until finishRefreshLoadMore(). Every move of the child is reported to the OnHeaderScrollListener.
 */
public class MymaterialLayout extends FrameLayout {

    public interface OnHeaderScrollListener {
        /**
         * @param isRefreshing true while the child is pulled down, false once it is back at 0
         * @param scrollY      how far the child is pulled down, in pixels
         * @param headerHeight the pull distance that starts a refresh
         */
        void onRefresh(boolean isRefreshing, int scrollY, int headerHeight);
    }

    private MyMaterialRefreshListener refreshListener;
    private OnHeaderScrollListener headerScrollListener;
    private ProgressBar progressBar;
    private ValueAnimator animator;
    private final int touchSlop;
    private final int headerHeight;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downY;
    private float gestureDownY;

    public MymaterialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64dp in whole pixels, e.g. 192 at density 3. It is both the release threshold and the
        // height the child is held at during a refresh.
        headerHeight = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated child, so the child stays child 0 and the spinner draws on top.
        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(GONE);
        // The spinner is half the header, with the rest split above and below it: 96 px tall and
        // 48 px down at density 3.
        int size = headerHeight / 2;
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (headerHeight - size) / 2;
        addView(progressBar, lp);
    }

    public void setMaterialRefreshListener(MyMaterialRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnRefreshListener(OnHeaderScrollListener headerScrollListener) {
        this.headerScrollListener = headerScrollListener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        // Acts only during a refresh, so a stray call does not animate a resting child.
        if (refreshing) {
            refreshing = false;
            animateTo(0);
        }
    }

    public void finishRefreshLoadMore() {
        // Clearing the flag lets the next push at the end fire onRefreshLoadMore again.
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watched here, as the child keeps the move events once it scrolls.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gestureDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() < gestureDownY - touchSlop) {
            checkLoadMore();
        }
        return super.dispatchTouchEvent(ev);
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
                // A move is taken over only when it goes down past the slop, no refresh is
                // running, and the child cannot scroll further up. Resetting downY makes the pull
                // start at zero instead of jumping by the slop.
                if (dy > touchSlop && !refreshing && !canChildScroll(-1)) {
                    dragging = true;
                    downY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            // Returning true keeps the rest of the gesture when no child consumed the down.
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dy > touchSlop && !refreshing && !canChildScroll(-1)) {
                    dragging = true;
                    downY = ev.getY();
                    dy = 0;
                }
                if (dragging) {
                    // The offset is half the finger distance, held between 0 and twice the header.
                    // At density 3 a 500 px pull gives 250, and a 1000 px pull stops at 384.
                    setOffset(Math.min(Math.max(0, dy / 2), headerHeight * 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    View child = getChildAt(0);
                    // With a 192 px header, a 250 offset starts a refresh and settles at 192,
                    // while 150 falls back to 0.
                    if (child != null && child.getTranslationY() >= headerHeight) {
                        refreshing = true;
                        animateTo(headerHeight);
                        if (refreshListener != null) {
                            refreshListener.onRefresh(this, headerHeight);
                        }
                    } else {
                        animateTo(0);
                    }
                }
                // Reset on every up or cancel, so the next gesture must pass the slop again.
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setOffset(float offset) {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        child.setTranslationY(offset);
        if (progressBar != null) {
            progressBar.setVisibility(offset > 0 ? VISIBLE : GONE);
        }
        if (headerScrollListener != null) {
            // Called on every step, animation frames included; isRefreshing becomes false only
            // when the offset reaches 0.
            headerScrollListener.onRefresh(offset > 0, (int) offset, headerHeight);
        }
    }

    private void animateTo(float offset) {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        if (animator != null) {
            // Cancelling first stops an earlier animation from writing offsets over the new one,
            // e.g. when finishRefresh arrives while the settle animation still runs.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(child.getTranslationY(), offset).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void checkLoadMore() {
        // Only one load-more runs at a time, none during a refresh, and only when the child cannot
        // scroll further down.
        if (loadMore && !loadingMore && !refreshing && !canChildScroll(1)) {
            loadingMore = true;
            if (refreshListener != null) {
                refreshListener.onRefreshLoadMore(this);
            }
        }
    }

    private boolean canChildScroll(int direction) {
        View child = getChildAt(0);
        return child != null && child.canScrollVertically(direction);
    }
}
