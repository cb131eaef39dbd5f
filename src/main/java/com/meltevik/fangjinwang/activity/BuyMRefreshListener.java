/*
 * Drives paging for BuyMActivity's pull-to-refresh layout. A pull-down restarts at page 1 with an
 * emptied record list, and a pull-up asks for the next page.
 */
package com.meltevik.fangjinwang.activity;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

class BuyMRefreshListener extends MaterialRefreshListener {
    final BuyMActivity activity;


    BuyMRefreshListener(BuyMActivity buyMActivity) {
        super();
        this.activity = buyMActivity;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        this.activity.pageIndex = 1;
        // The list is emptied before the request is sent, so the first page replaces the old rows
        // instead of being appended to them.
        this.activity.records.clear();
        this.activity.requestRecords();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        super.onRefreshLoadMore(materialRefreshLayout);
        // pageIndex is not changed here, because BuyMRequest already advanced it when the previous
        // response arrived.
        this.activity.requestRecords();
    }
}
