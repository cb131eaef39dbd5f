package com.meltevik.fangjinwang.widget.TimeWheel;

public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Called when the wheel stops scrolling, after onScrollingStarted.
     */
    void onScrollingFinished(WheelView wheel);
}
