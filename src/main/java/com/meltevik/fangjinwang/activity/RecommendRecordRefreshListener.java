package com.meltevik.fangjinwang.activity;

import com.cjj.MaterialRefreshLayout;
import com.cjj.m;

class RecommendRecordRefreshListener extends m {
    final RecommendRecordAct activity;

    RecommendRecordRefreshListener(RecommendRecordAct activity) {
        this.activity = activity;
    }

    /**
     * Resets to page 1 and clears the list before loading, so the reloaded entries are not
     * appended to old ones.
     */
    @Override
    public void a(MaterialRefreshLayout layout) {
        this.activity.pageIndex = 1;
        this.activity.friends.clear();
        this.activity.loadFriendList();
    }

    /**
     * Loads without touching pageIndex here.
     */
    @Override
    public void b(MaterialRefreshLayout layout) {
        super.b(layout);
        this.activity.loadFriendList();
    }
}
