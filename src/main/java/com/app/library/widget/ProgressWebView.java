/*
 * WebView that shows a 3-pixel horizontal ProgressBar as a child view and drives it from its own
 * WebChromeClient. The bar appears and advances while a page loads, then hides at 100.
 * onScrollChanged moves the bar to the scroll offset so it stays at the visible top edge. A later
 * setWebChromeClient call from outside replaces this client, and the bar then stops updating.
 */
package com.app.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 *         滚动的时候进度条也滚动, 另外, 当进度加载完成, 进度条消失
 */
public class ProgressWebView extends WebView {
    // 加载进度指示条
    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 生成加载进度条
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 设置加载进度条高度3像素, 宽度填满
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3, 0, 0));
        // 添加加载进度条
        addView(progressBar);

        setWebChromeClient(new ProgressChromeClient());
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // 加载完成
                progressBar.setVisibility(GONE);
            } else {
                // 加载中
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The cast depends on the AbsoluteLayout params set in the constructor. WebView extends
        // AbsoluteLayout, so x and y place the child directly.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        // 一定要保留原来的其他效果
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
