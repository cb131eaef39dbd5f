/*
 * Links NoticeFragment's pull layout to loadNotices, sharing the fragment's pageIndex and
 * messages.
 */
package com.meltevik.fangjinwang.home;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

/**
 * Refresh resets pageIndex to 1 and clears messages before loading. Load more keeps both, so the
 * next page is appended.
 */
class NoticeRefreshListener extends MaterialRefreshListener {
    final NoticeFragment fragment;

    NoticeRefreshListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    // pull to refresh: reload from the first page
    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // These are reset before loadNotices runs, since that method reads pageIndex when it
        // builds the request.
        fragment.pageIndex = 1;
        fragment.messages.clear();
        fragment.loadNotices();
    }

    // load more: fetch the next page
    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // The base handling runs first, then the load uses pageIndex as it stands.
        super.onRefreshLoadMore(materialRefreshLayout);

        fragment.loadNotices();
    }
}
