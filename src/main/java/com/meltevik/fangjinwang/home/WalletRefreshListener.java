/*
 * Turns a pull on the wallet screen into a fresh WalletAssetsRequest, whose callbacks stop the
 * spinner.
 */
package com.meltevik.fangjinwang.home;

import android.support.v4.widget.SwipeRefreshLayout;

/**
* <BR> 下拉刷新
*/
class WalletRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WalletFragment fragment;

    WalletRefreshListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadAssets();
    }
}
