// Stand-in for com.cjj.MaterialRefreshListener of the com.cjj MaterialRefreshLayout library (not served by any
// registry): the callbacks that MaterialRefreshLayout hands a pull-down refresh and a load-more to.
package com.cjj;

public abstract class MaterialRefreshListener {

    /**
     * Called once a pull-down on the layout's child is released far enough.
     */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /**
     * Called when the child is pushed past its end while load-more is on. Does nothing by default.
     */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
