/*
 * Loads one page of product records for the redeem detail screen, appends them to its recordItems
 * and advances its pageIndex. Each callback ends the refresh and load-more states, so the layout
 * is released whether the call succeeds, comes back empty or fails.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.GetMyBuyCurrentProductList;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.List;

class RedeemProductListRequest extends TLHttpRequestData {
    @Override
    public void showResult(Object result) {
        onProductsLoaded((String) result);
    }

    /**
     * The counter is bumped on any successful reply, so an empty page still moves on; rows are
     * added only when the grid is non-null and non-empty.
     */
    public void onProductsLoaded(String result) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishRefreshLoadMore();
        activity.pageIndex++;

        HttpData<GetMyBuyCurrentProductList> data = JsonUtils.fromJson(result, new RedeemProductListTypeToken(this).getType());

        List<GetMyBuyCurrentProductList> grid = data.getGrid();

        if (grid != null && grid.size() > 0) {
            activity.recordItems.addAll(grid);
        }
        // Notified even when nothing was added, since a refresh may have cleared the list before
        // this page arrived.
        activity.recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String message) {
        super.showEmpty(message);
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishRefreshLoadMore();
    }

    private final RedeemProductDetailAct activity;

    RedeemProductListRequest(RedeemProductDetailAct activity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
    }
}
