/*
 * Implements pull to refresh by scrolling the whole layout. During intercepted moves, checkPull
 * decides whether a header or footer pull has begun. onTouchEvent maps the finger's travel to a
 * scroll offset, and a release past mLoadingHeight calls startRefreshing, which parks the scroll
 * at the header or footer and notifies one listener. mRefreshing blocks all touch handling until
 * onRefreshComplete animates back to 0. mDownY and mPulling carry the gesture between the two
 * touch methods.
 */
package com.meltevik.fangjinwang.refreash;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout of a header, a refreshable view and a footer. The header and footer sit just
 * outside the visible area; pulling the refreshable view down at its top (or up at its end, in
 * Mode.BOTH) scrolls them in, and releasing past their height starts a refresh that lasts until
 * onRefreshComplete(). Views declared inside this layout in XML go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** Only pull down at the top. */
        PULL_FROM_START,
        /** Pull down at the top and pull up at the end. */
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** The pull distance is this many times the finger's. */
    private static final float FRICTION = 2f;

    /**
     * Subclasses build this in createRefreshableView, which runs inside the base constructor,
     * before their own fields are set.
     */
    protected final T mRefreshableView;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mLoadingHeight;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private ValueAnimator mAnimator;
    private float mDownY;
    /** 1 while pulling the header in, -1 while pulling the footer in, 0 otherwise. */
    private int mPulling;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This is 60dp in pixels, e.g. 120 px at density 2. It serves as both the header and
        // footer height and as the release threshold.
        mLoadingHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeaderView = createLoadingView(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mFooterView = createLoadingView(context);
        // super.addView skips this class's override, which would send the views into the
        // refreshable view. Index -1 appends, giving header, list and footer in that order.
        super.addView(mHeaderView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // Height 0 with weight 1 gives the list whatever is left. The negative padding adds 2 x
        // mLoadingHeight, which the header and footer use up, so the list gets the layout's own
        // height.
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // The negative padding puts the header above and the footer below the visible area.
        setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
        updateLabels();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(0xFF999999);
        return view;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /**
     * Ends the refresh and hides the header or footer again.
     */
    public void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            // The labels are reset before the scroll back, so the header or footer no longer reads
            // as loading while it slides away.
            updateLabels();
            smoothScrollTo(0);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    /**
     * Decides from the finger's move whether a pull starts; it then starts from here.
     */
    private boolean checkPull(float y) {
        float dy = y - mDownY;
        // canScrollVertically(-1) is false only at the top, so the list scrolls normally until it
        // gets there.
        if (dy > mTouchSlop && !mRefreshableView.canScrollVertically(-1)) {
            mPulling = 1;
        } else if (dy < -mTouchSlop && mMode == Mode.BOTH && !mRefreshableView.canScrollVertically(1)) {
            mPulling = -1;
        }
        if (mPulling != 0) {
            // Moving mDownY to the point of detection starts the pull at offset 0, so the slop
            // distance does not make the header jump.
            mDownY = y;
        }
        return mPulling != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a pull has begun every move is intercepted, so the children stop getting
                // moves and onTouchEvent takes over.
                return mPulling != 0 || checkPull(ev.getY());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                // Claiming the down keeps later moves coming here when no child consumes the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPulling != 0 || checkPull(ev.getY())) {
                    // The finger's travel is divided by FRICTION, e.g. a 240 px drag moves the
                    // layout 120 px, just enough to pass a 120 px threshold.
                    int offset = (int) ((ev.getY() - mDownY) / FRICTION);
                    // The clamp stops a header pull from reversing into the footer and the other
                    // way round. Scrolling to -offset gives a negative scroll that shows the
                    // header above.
                    offset = mPulling > 0 ? Math.max(offset, 0) : Math.min(offset, 0);
                    scrollTo(0, -offset);
                    updateLabels();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is treated like a lift, so an interrupted pull past the threshold still
                // refreshes.
                if (mPulling != 0 && Math.abs(getScrollY()) >= mLoadingHeight) {
                    startRefreshing(mPulling > 0);
                } else {
                    smoothScrollTo(0);
                }
                mPulling = 0;
                return true;
        }
        return false;
    }

    private void startRefreshing(boolean fromStart) {
        mRefreshing = true;
        updateLabels();
        smoothScrollTo(fromStart ? -mLoadingHeight : mLoadingHeight);
        // Only one listener is told: OnRefreshListener wins if both are set, and only
        // OnRefreshListener2 learns the direction.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void updateLabels() {
        // This is judged from the current scroll, so the text flips to the release prompt once a
        // pull passes mLoadingHeight.
        boolean released = Math.abs(getScrollY()) >= mLoadingHeight;
        mHeaderView.setText(mRefreshing ? "正在刷新..." : released ? "松开立即刷新" : "下拉刷新");
        mFooterView.setText(mRefreshing ? "正在加载..." : released ? "松开立即加载" : "上拉加载更多");
    }

    private void smoothScrollTo(int y) {
        // Cancelling the running animation keeps two animators from fighting over the scroll.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getScrollY(), y).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
