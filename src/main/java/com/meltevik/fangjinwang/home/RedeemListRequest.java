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
	final RedeemProductFragment applyData;

	RedeemListRequest(RedeemProductFragment fragment, String Action,
					  String inputParams, Context cxt, boolean isLoading, String tip) {
		super(Action, inputParams, cxt, isLoading, tip);
		this.applyData = fragment;
	}


	@Override
	public void showResult(Object obj) {

		//json解析
		String json = (String) obj;
		handleRedeemList(json);


	}


	//具体处理
	public void handleRedeemList(String json) {

		HttpData<GetMyRedeemProduct> light = JsonUtils.fromJson(json, new RedeemListType(this).getType());

		applyData.pageIndex++;
		applyData.refreshLayout.finishRefreshLoadMore();
		applyData.refreshLayout.finishRefresh();


		List<GetMyRedeemProduct> products = light.getGrid();

		if (null != products && products.size() > 0) {
			applyData.emptyView.setVisibility(View.GONE);
			applyData.listView.setVisibility(View.VISIBLE);
			applyData.products.addAll(products);

		} else {
			applyData.emptyView.setVisibility(View.VISIBLE);

			applyData.listView.setVisibility(View.GONE);
		}

		applyData.adapter.notifyDataSetChanged();
	}


	/**
	 * 无网络
	 */
	@Override
	public void showNoNetWork() {
		super.showNoNetWork();
		applyData.refreshLayout.finishRefreshLoadMore();
		applyData.refreshLayout.finishRefresh();
	}

	/**
	 * 无不满足某些查询条件的数据
	 */
	@Override
	public void showEmpty(String tip) {
		super.showEmpty(tip);
		applyData.refreshLayout.finishRefreshLoadMore();
		applyData.refreshLayout.finishRefresh();
	}

	/**
	 * http访问状态码非200但有返回, 和 业务返回值有错误信息, 在这里统一提示
	 */
	@Override
	public void showError(APIBean errorBean) {
		ToastUtils.showToast(applyData.getActivity(), errorBean.getES());
		applyData.refreshLayout.finishRefreshLoadMore();
		applyData.refreshLayout.finishRefresh();
	}
}
