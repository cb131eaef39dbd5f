/*
 * Loads one page of redeem products into RedeemProductFragment's shared list and adapter. Every
 * outcome stops both the pull-to-refresh and the load-more indicators: a result, no network, an
 * empty reply or an error. Only a parsed result advances the fragment's pageIndex, which
 * RefreshListener resets to 1 on a pull refresh.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;
import android.view.View;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.GetMyRedeemProduct;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.List;

class RedeemListRequest extends TLHttpRequestData {
	final RedeemProductFragment fragment;

	RedeemListRequest(RedeemProductFragment fragment, String method,
					  String requestData, Context context, boolean isEncrypted, String token) {
		super(method, requestData, context, isEncrypted, token);
		this.fragment = fragment;
	}


	@Override
	public void showResult(Object result) {

		//json解析
		handleRedeemList((String) result);


	}


	//具体处理
	public void handleRedeemList(String json) {

		HttpData<GetMyRedeemProduct> httpData = JsonUtils.fromJson(json, new RedeemListType(this).getType());

		// Advanced on every parsed response, even one with an empty grid. For example, after a
		// refresh sets pageIndex to 1, the first response leaves it at 2.
		fragment.pageIndex++;
		fragment.refreshLayout.finishRefreshLoadMore();
		fragment.refreshLayout.finishRefresh();


		List<GetMyRedeemProduct> products = httpData.getGrid();

		// A non-empty page is appended and never replaces earlier pages. An empty or null grid
		// shows the empty view and hides the list, even when earlier pages are already loaded.
		if (null != products && products.size() > 0) {
			fragment.emptyView.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.products.addAll(products);

		} else {
			fragment.emptyView.setVisibility(View.VISIBLE);

			fragment.listView.setVisibility(View.GONE);
		}

		// Called in both branches, so the adapter always reflects the current list contents.
		fragment.adapter.notifyDataSetChanged();
	}


	/**
	 * 无网络
	 */
	@Override
	public void showNoNetWork() {
		super.showNoNetWork();
		fragment.refreshLayout.finishRefreshLoadMore();
		fragment.refreshLayout.finishRefresh();
	}

	/**
	 * 无不满足某些查询条件的数据
	 */
	@Override
	public void showEmpty(String errorMsg) {
		super.showEmpty(errorMsg);
		fragment.refreshLayout.finishRefreshLoadMore();
		fragment.refreshLayout.finishRefresh();
	}

	/**
	 * http访问状态码非200但有返回, 和 业务返回值有错误信息, 在这里统一提示
	 */
	@Override
	public void showError(APIBean errorBean) {
		ToastUtils.showToast(fragment.getActivity(), errorBean.getES());
		fragment.refreshLayout.finishRefreshLoadMore();
		fragment.refreshLayout.finishRefresh();
	}
}
