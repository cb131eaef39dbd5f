/*
 * Connects the pull gestures of MessageFragment's refresh layout to its paging.
 */
package com.meltevik.fangjinwang.home;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

class MessageRefreshListener extends MaterialRefreshListener {
    final MessageFragment fragment;

    MessageRefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Pulling down restarts from page 1 with an empty list.
        fragment.pageIndex = 1;
        fragment.messages.clear();
        fragment.loadMessages();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        super.onRefreshLoadMore(materialRefreshLayout);
        // Load-more keeps pageIndex, which the last successful reply has already advanced.
        fragment.loadMessages();
    }
}
