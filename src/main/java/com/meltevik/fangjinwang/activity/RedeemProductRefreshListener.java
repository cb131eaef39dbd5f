/*
 * Drives paging for the redeem records list from the refresh layout's pull and load-more gestures.
 */
package com.meltevik.fangjinwang.activity;

import com.cjj.MaterialRefreshLayout;

class RedeemProductRefreshListener extends com.cjj.MaterialRefreshListener {
    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Pull-to-refresh restarts at page 1 and empties the list first, so the reloaded page
        // replaces rows instead of duplicating them.
        activity.pageIndex = 1;
        activity.recordItems.clear();
        activity.loadRecords();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // Load more keeps pageIndex, which the list request already advanced after the previous
        // page.
        super.onRefreshLoadMore(materialRefreshLayout);
        activity.loadRecords();
    }

    private final RedeemProductDetailAct activity;

    RedeemProductRefreshListener(RedeemProductDetailAct activity) {
        this.activity = activity;
    }
}
