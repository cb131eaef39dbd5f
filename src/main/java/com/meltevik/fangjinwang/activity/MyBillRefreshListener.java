/*
 * Connects the bill list's pull-to-refresh layout to the paging state kept on MyBillAct.
 */
package com.meltevik.fangjinwang.activity;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

class MyBillRefreshListener extends MaterialRefreshListener {
    final MyBillAct activity;

    MyBillRefreshListener(MyBillAct activity) {
        this.activity = activity;
    }

    // Pull to refresh: restart from the first page.
    @Override
    public void onRefresh(MaterialRefreshLayout refreshLayout) {
        this.activity.billDataList.clear();
        this.activity.pageIndex = 1;
        // Resetting totalBillId to "0" along with page 1 and an empty list makes loadBillList
        // rebuild the list from nothing.
        this.activity.totalBillId = "0";
        this.activity.loadBillList();
    }

    // Load more: fetch the next page.
    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        super.onRefreshLoadMore(materialRefreshLayout);
        // pageIndex is not changed here, so the next page comes from whatever value the last load
        // left.
        this.activity.loadBillList();
    }
}
