/*
 * Links the pull layout's refresh and load-more gestures to ActivityListFragment, whose pageIndex
 * and activities list it shares and resets.
 */
package com.meltevik.fangjinwang.home;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

/**
 * Same paging scheme for ActivityListFragment. Refresh resets pageIndex to 1 and clears
 * activities. Load more keeps both, so the next page is appended.
 */
class ActivityListRefreshListener extends MaterialRefreshListener {
    final ActivityListFragment owner;

    ActivityListRefreshListener(ActivityListFragment fragment) {
        super();
        owner = fragment;
    }

    // pull to refresh: reload from the first page
    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Both resets happen before loadActivities is called, so that load starts from page 1 with
        // an empty list.
        owner.pageIndex = 1;
        owner.activities.clear();
        owner.loadActivities();
    }

    // load more: fetch the next page
    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        super.onRefreshLoadMore(materialRefreshLayout);
        owner.loadActivities();
    }
}
