/*
 * Passes the refresh layout's header pull offset to the tab holder, tagged with this fragment's
 * tab position.
 */
package com.meltevik.fangjinwang.home;

import android.util.Log;

import com.meltevik.fangjinwang.widget.MymaterialLayout;

class ProductHeaderScrollListener implements MymaterialLayout.OnHeaderScrollListener {

    final CurrentProductFragment fragment;

    ProductHeaderScrollListener(CurrentProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean isRefresing, int scrollY, int headerHeight) {
        Log.i("-------", isRefresing + "----" + scrollY);
        // The holder is null until setScrollTabHolder is called, and until then the offset is only
        // logged.
        if (fragment.scrollTabHolder != null) {
            fragment.scrollTabHolder.onHeaderScroll(isRefresing, scrollY, fragment.getPosition(), headerHeight);

        }
    }
}
