/*
 * Loads the bill totals for the selected period and then chains into loading the bill list. It
 * fills the recharge, withdrawal and income labels. An id of "0" means there are no bills: the
 * empty text is shown, the list is hidden and the refresh animations are stopped. Otherwise it
 * stores the id as totalBillId, resets to page 1 and calls loadBillList. Every failure path stops
 * both refresh animations so the spinner does not stay.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.view.View;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.GetTotalBillData;
import com.meltevik.fangjinwang.utils.JsonUtils;

class TotalBillRequest extends TLHttpRequestData {
    final MyBillAct activity;

    TotalBillRequest(MyBillAct activity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
    }

    @Override
    public void showResult(Object result) {
        onTotalLoaded((String) result);
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        this.activity.refreshLayout.finishRefreshLoadMore();
        this.activity.refreshLayout.finishRefresh();
    }

    @Override
    public void showEmpty(String msg) {
        super.showEmpty(msg);
        this.activity.refreshLayout.finishRefreshLoadMore();
        this.activity.refreshLayout.finishRefresh();
    }

    public void onTotalLoaded(String json) {
        GetTotalBillData getTotalBillData = JsonUtils.fromJsonClass(json, GetTotalBillData.class);
        this.activity.toUpText.setText(getTotalBillData.getTotalRechargeAmountStr());
        this.activity.withdrawText.setText(getTotalBillData.getTotalWithdrawalAmountStr());
        this.activity.totalIncomeText.setText(getTotalBillData.getTotalIncomeStr());
        // The id must be non-null for this check. "0" is the only value that ends the load here.
        if (getTotalBillData.getId().equals("0")) {
            this.activity.refreshLayout.finishRefreshLoadMore();
            this.activity.refreshLayout.finishRefresh();
            this.activity.noDataText.setVisibility(View.VISIBLE);
            this.activity.billListView.setVisibility(View.GONE);
            return;
        }
        // The list is cleared and the page set to 1 before loading, so the list for this total
        // starts from its first page.
        this.activity.totalBillId = getTotalBillData.getId();
        this.activity.pageIndex = 1;
        this.activity.billDataList.clear();
        this.activity.loadBillList();
    }

    @Override
    public void showError(APIBean bean) {
        this.activity.toast(bean.getES());
        this.activity.refreshLayout.finishRefreshLoadMore();
        this.activity.refreshLayout.finishRefresh();
    }
}
