/*
 * Drives CurrentProductFragment's paging from MymaterialLayout. It shares the fragment's
 * pageIndex, products and adapter, resetting or reusing them before each loadProducts call.
 */
package com.meltevik.fangjinwang.home;

import com.meltevik.fangjinwang.widget.MyMaterialRefreshListener;
import com.meltevik.fangjinwang.widget.MymaterialLayout;

class CurrentProductRefreshListener extends MyMaterialRefreshListener {

    final CurrentProductFragment fragment;

    CurrentProductRefreshListener(CurrentProductFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(final MymaterialLayout materialRefreshLayout, int flag) {
        // Pull to refresh restarts at page 1 and clears the rows first, so the result replaces
        // them.
        fragment.pageIndex = 1;
        fragment.products.clear();
        // The adapter is told at once, so it never shows rows the cleared list no longer holds
        // while the reload is pending.
        fragment.adapter.notifyDataSetChanged();
        fragment.loadProducts();

    }

    @Override
    public void onRefreshLoadMore(MymaterialLayout materialRefreshLayout) {
        // Load more uses pageIndex as advanced by the last result, so it fetches the following
        // page.
        super.onRefreshLoadMore(materialRefreshLayout);
        fragment.loadProducts();
    }
}
