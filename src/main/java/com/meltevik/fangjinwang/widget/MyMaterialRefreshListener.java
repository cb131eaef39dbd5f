package com.meltevik.fangjinwang.widget;

/**
 * The callbacks MymaterialLayout hands a pull-down refresh and a load-more to.
 */
public abstract class MyMaterialRefreshListener {

    /**
     * Called once a pull-down is released far enough; headerHeight is the height the content
     * stays pulled down by until finishRefresh().
     */
    public abstract void onRefresh(MymaterialLayout materialRefreshLayout, int headerHeight);

    /**
     * Called when the content is pushed past its end while load-more is on. Does nothing by
     * default.
     */
    public void onRefreshLoadMore(MymaterialLayout materialRefreshLayout) {
    }
}
