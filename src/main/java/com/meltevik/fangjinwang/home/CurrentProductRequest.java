/*
 * Parses one page of the user's current products and applies it to the owning fragment. It appends
 * the rows and advances the page counter. It also chooses between the list and the empty text, and
 * stops the refresh spinners on every outcome.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;
import android.view.View;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.GetMyProduct;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.List;

class CurrentProductRequest extends TLHttpRequestData {


    CurrentProductRequest(CurrentProductFragment fragment, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.fragment = fragment;
    }

    final CurrentProductFragment fragment;

    @Override
    public void showResult(Object result) {
        handleProductList((String) result);
    }


    public void handleProductList(String json) {
        // A TypeToken subclass is needed because HttpData is generic; a plain class literal would
        // lose the GetMyProduct element type.
        HttpData<GetMyProduct> httpData = JsonUtils.fromJson(json, new CurrentProductTypeToken(this).getType());
        // The counter advances even when the page comes back empty.
        fragment.pageIndex++;
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishRefreshLoadMore();
        List<GetMyProduct> list = httpData.getGrid();

        // Only a non-empty grid is appended; a null or empty page leaves the list as it was.
        if (list != null && list.size() > 0) {
            fragment.products.addAll(list);
        }

        // Visibility is decided from the whole collected list, not from this page. An empty later
        // page therefore keeps the earlier rows visible, and only an empty first load shows the
        // empty text.
        if (fragment.products != null && fragment.products.size() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String msg) {
        super.showEmpty(msg);
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showError(APIBean api) {
        // On an error the fragment's list and page counter are left unchanged; only a toast is
        // shown and the spinners are stopped.
        ToastUtils.show(fragment.getActivity(), api.getES());
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishRefreshLoadMore();
    }
}
