/*
 * Declares the callbacks an implementer receives for scroll adjustment, header scrolling with the
 * current tab index, and list scrolling with a position.
 */
package com.meltevik.fangjinwang.widget;

import android.widget.AbsListView;

public interface ScrollTabHolder {
    void adjustScroll(int scrollHeight);

    void onHeaderScroll(boolean isHeaderVisible, int headerLayoutHeight, int scrollY,
                        int currentTabIndex);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                  int totalItemCount, int position);
}
