package com.meltevik.fangjinwang.activity;

import com.cjj.MaterialRefreshLayout;
import com.cjj.m;

class MyMoneyRefreshHandler extends m {
    final MyMoneyAct moneyAct;

    MyMoneyRefreshHandler(MyMoneyAct myMoneyAct) {
        this.moneyAct = myMoneyAct;
    }

    /**
     * Refreshes only the fragment on the current pager page, then calls h() and i() right after
     * refresh() returns.
     */
    public void a(MaterialRefreshLayout materialRefreshLayout) {
        int pagerIndex = this.moneyAct.viewPager.getCurrentItem();
        this.moneyAct.pagerAdapter.getFragment(pagerIndex).refresh();
        this.moneyAct.refreshLayout.h();
        this.moneyAct.refreshLayout.i();
    }
}
