/*
 * Handles the reply to a bill-list page request for MyBillAct. A successful reply is parsed into
 * bills, appended to the activity's billDataList and shown through billAdapter. No network, an
 * empty reply or an error only end the spinners and report. Each outcome stops both the
 * pull-to-refresh and the load-more spinners on refreshLayout. The activity's pageIndex goes up on
 * every successful reply, including replies that carry no bills.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.view.View;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.BillData;
import com.meltevik.fangjinwang.entity.GetBillDataList;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.List;

/**
 * 账单列表网络请求回调
 */
class BillListCallback extends TLHttpRequestData {
    final MyBillAct billAct;

    BillListCallback(MyBillAct myBillAct, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.billAct = myBillAct;
    }

    public void showResult(Object result) {
        handleBillPage((String) result);
    }

    public void handleBillPage(String json) {
        this.billAct.refreshLayout.finishRefreshLoadMore();
        this.billAct.refreshLayout.finishRefresh();
        // The counter goes up before the empty check below, so that check compares the new value.
        // An empty reply that leaves the counter at 1 shows no toast.
        this.billAct.pageIndex++;
        List<BillData> dataList = JsonUtils.fromJsonClass(json, GetBillDataList.class).getGrid();
        if (dataList != null && dataList.size() > 0) {
            this.billAct.billDataList.addAll(dataList);
        } else if (this.billAct.pageIndex != 1) {
            this.billAct.toast("没有更多账单了");
            this.billAct.refreshLayout.setLoadMore(false);
        }
        // The empty-state text depends on the whole accumulated list, not on this page alone. So
        // an empty later page still shows the list.
        if (this.billAct.billDataList == null || this.billAct.billDataList.size() == 0) {
            this.billAct.noDataText.setVisibility(View.VISIBLE);
            this.billAct.billListView.setVisibility(View.GONE);
        } else {
            this.billAct.noDataText.setVisibility(View.GONE);
            this.billAct.billListView.setVisibility(View.VISIBLE);
        }
        // Called on every success, including replies that added nothing.
        this.billAct.billAdapter.notifyDataSetChanged();
    }

    public void showNoNetWork() {
        super.showNoNetWork();
        this.billAct.refreshLayout.finishRefreshLoadMore();
        this.billAct.refreshLayout.finishRefresh();
    }

    public void showEmpty(String msg) {
        super.showEmpty(msg);
        this.billAct.refreshLayout.finishRefreshLoadMore();
        this.billAct.refreshLayout.finishRefresh();
    }

    /**
     * Errors toast the server message and still call finishRefreshLoadMore() and finishRefresh(), like every other outcome.
     */
    public void showError(APIBean bean) {
        this.billAct.toast(bean.getES());
        this.billAct.refreshLayout.finishRefreshLoadMore();
        this.billAct.refreshLayout.finishRefresh();
    }
}
