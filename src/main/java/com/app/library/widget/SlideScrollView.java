/*
 * ScrollView that reports its vertical scroll position to at most one listener whenever the scroll
 * changes.
 */
package com.app.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SlideScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int offset);
    }

    private OnScrollListener listener;

    private int scrollOffset;

    public SlideScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SlideScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideScrollView(Context context) {
        this(context, null);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Passes the new top offset t in pixels, not the change from oldt. Setting a new
            // listener replaces the old one, and null stops the reports.
            listener.onScroll(t);
        }
    }

}
