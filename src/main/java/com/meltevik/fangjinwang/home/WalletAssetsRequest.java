/*
 * Fetches the wallet totals for WalletFragment and writes them into the fragment's text views and
 * its assets field. Every outcome except a timeout stops the fragment's pull-to-refresh spinner. A
 * version-update signal is also passed on to the fragment.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.GetWalletAssets;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

/**
* <BR> 钱包资产
*/
class WalletAssetsRequest extends TLHttpRequestData {
    final WalletFragment fragment;

    WalletAssetsRequest(WalletFragment fragment, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.fragment = fragment;
    }

    @Override
    public void showResult(Object result) {
        showAssets((String) result);
    }

    public void showAssets(String json) {
        // The spinner is stopped first, before parsing.
        fragment.refreshLayout.setRefreshing(false);
        // The detail entries get their click listeners only once data exists, so
        // WalletFragment.onClick can read assets for them.
        fragment.findViewById(R.id.balanceOnClick).setOnClickListener(fragment);// 账户余额
        fragment.findViewById(R.id.billOnClick).setOnClickListener(fragment);//账单
        fragment.findViewById(R.id.lcOnClick).setOnClickListener(fragment);//本金
        fragment.findViewById(R.id.tickOnClick).setOnClickListener(fragment);//收益

        // Kept on the fragment because onClick passes these strings on to the next screens.
        fragment.assets = JsonUtils.fromJsonClass(json, GetWalletAssets.class);
        fragment.yesterdayIncomeText.setText(fragment.assets.getYesterdayIncomeStr());
        fragment.sumText.setText(fragment.assets.getTotalAccountStr());
        fragment.earningsText.setText(fragment.assets.getTotalIncomeStr());
        fragment.accountBalanceText.setText(fragment.assets.getAccountBalanceStr());
    }

    /**
     * A timeout is handled by doing nothing here.
     */
    @Override
    public void onTimeout() {
    }

    @Override
    public void showError(APIBean api) {
        ToastUtils.show(api.getES());
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmpty(String errorMsg) {
        super.showEmpty(errorMsg);
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void VersionUpdate(int newVersion) {
        super.VersionUpdate(newVersion);
        // After the base handling, the fragment also receives the new version.
        fragment.Update(newVersion);
    }
}
