package com.meltevik.fangjinwang.activity;

import com.cjj.MaterialRefreshLayout;

class RedeemProductRefreshListener extends com.cjj.m {
    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
        activity.pageIndex = 1;
        activity.recordItems.clear();
        activity.loadRecords();
    }

    @Override
    public void b(MaterialRefreshLayout materialRefreshLayout) {
        super.b(materialRefreshLayout);
        activity.loadRecords();
    }

    private final RedeemProductDetailAct activity;

    RedeemProductRefreshListener(RedeemProductDetailAct activity) {
        this.activity = activity;
    }
}
