/*
 * Wraps a SlideScrollView in the pull-to-refresh base. createRefreshableView supplies the
 * SlideScrollView that becomes mRefreshableView, and setOnScrollListener casts mRefreshableView
 * back to SlideScrollView, so both must keep using the same type.
 */
package com.meltevik.fangjinwang.refreash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.app.library.widget.SlideScrollView;

/**
 * Pull-to-refresh around a ScrollView; the view declared inside it in XML is the scrolled content.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // Only the context is passed on, so attrs do not reach the inner scroll view.
        return new SlideScrollView(context);
    }

    /**
     * Told the vertical scroll offset of the content whenever it scrolls.
     */
    public void setOnScrollListener(SlideScrollView.OnScrollListener listener) {
        ((SlideScrollView) mRefreshableView).setOnScrollListener(listener);
    }
}
