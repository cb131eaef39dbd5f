/*
 * Pull-to-refresh listener for the friend list. A refresh resets paging and clears the list before
 * reloading, while load-more leaves both as they are and loads again.
 */
package com.meltevik.fangjinwang.activity;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

class RecommendRecordRefreshListener extends MaterialRefreshListener {
    final RecommendRecordAct activity;

    RecommendRecordRefreshListener(RecommendRecordAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout layout) {
        // Resetting pageIndex to 1 and clearing friends first keeps a refresh from appending to
        // the old rows.
        this.activity.pageIndex = 1;
        this.activity.friends.clear();
        this.activity.loadFriendList();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout layout) {
        super.onRefreshLoadMore(layout);
        // loadFriendList runs with the current pageIndex, which this listener does not change.
        this.activity.loadFriendList();
    }
}
