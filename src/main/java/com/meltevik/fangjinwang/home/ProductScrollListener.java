/*
 * Passes list scroll events to the tab holder with the fragment's tab position, so the holder can
 * sync the shared header with this page.
 */
package com.meltevik.fangjinwang.home;

import android.util.Log;
import android.widget.AbsListView;

class ProductScrollListener implements AbsListView.OnScrollListener {

    final CurrentProductFragment fragment;

    ProductScrollListener(CurrentProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int state) {
        // A change of scroll state is only logged; nothing else depends on it.
        Log.d("---------view-------", "" + state);
    }

    @Override
    public void onScroll(AbsListView listView, int first, int count, int total) {
        if (fragment.scrollTabHolder != null) {
            fragment.scrollTabHolder.onScroll(listView, first, count, total, fragment.getPosition());
        }
    }
}
