package com.meltevik.fangjinwang.activity;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

class MyMoneyRefreshHandler extends MaterialRefreshListener {
    final MyMoneyAct moneyAct;

    MyMoneyRefreshHandler(MyMoneyAct myMoneyAct) {
        this.moneyAct = myMoneyAct;
    }

    /**
     * Refreshes only the fragment on the current pager page, then calls finishRefresh() and finishRefreshLoadMore() right after
     * reload() returns.
     */
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        int pagerIndex = this.moneyAct.viewPager.getCurrentItem();
        this.moneyAct.pagerAdapter.getFragment(pagerIndex).reload();
        this.moneyAct.refreshLayout.finishRefresh();
        this.moneyAct.refreshLayout.finishRefreshLoadMore();
    }
}
