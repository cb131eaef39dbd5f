/*
 * Network callbacks that feed BuyMActivity's purchase record list. A successful response is parsed
 * into HttpData of BuyRecord, its grid rows are appended to the activity's records, and the
 * adapter is refreshed. Every outcome, success or failure, stops both refresh animations on
 * refreshLayout so the user can pull again. It shares pageIndex and records with
 * BuyMRefreshListener, which resets or reuses them before it calls requestRecords.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.List;

class BuyMRequest extends TLHttpRequestData {
    final BuyMActivity activity;


    BuyMRequest(BuyMActivity buyMActivity, String method, String requestData, Context context, boolean isEncrypted) {
        super(method, requestData, context, isEncrypted);
        this.activity = buyMActivity;
    }

    public void showResult(Object result) {
        onListLoaded((String) result);
    }

    /**
     * The refresh indicators finishRefresh() and finishRefreshLoadMore() are stopped on every outcome, success or failure.
     * pageIndex grows by one on every response, even an empty one.
     */
    public void onListLoaded(String response) {
        this.activity.refreshLayout.finishRefresh();
        this.activity.refreshLayout.finishRefreshLoadMore();
        // The TypeToken subclass supplies the full generic type HttpData<BuyRecord> for parsing.
        HttpData httpData = JsonUtils.fromJson(response, new BuyRecordTypeToken(this).getType());
        this.activity.pageIndex++;
        List grid = httpData.getGrid();
        if (grid == null || grid.size() <= 0) {
            // pageIndex was already incremented above, so it equals 1 only if it was 0 before this
            // response. After a refresh (1), an empty page makes it 2, and the toast shows.
            if (this.activity.pageIndex != 1) {
                this.activity.toast("没有人了");
            }
        } else {
            this.activity.records.addAll(grid);
        }
        // This runs on both branches, so the list redraws even when a refresh cleared it and no
        // rows came back.
        this.activity.adapter.notifyDataSetChanged();
    }

    public void showEmpty(String msg) {
        super.showEmpty(msg);
        this.activity.refreshLayout.finishRefresh();
        this.activity.refreshLayout.finishRefreshLoadMore();
    }

    public void showNoNetWork() {
        super.showNoNetWork();
        this.activity.refreshLayout.finishRefresh();
        this.activity.refreshLayout.finishRefreshLoadMore();
    }

    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
        this.activity.refreshLayout.finishRefresh();
        this.activity.refreshLayout.finishRefreshLoadMore();
    }
}
