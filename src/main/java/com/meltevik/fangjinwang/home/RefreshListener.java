package com.meltevik.fangjinwang.home;

import com.meltevik.fangjinwang.widget.MyMaterialRefreshListener;
import com.meltevik.fangjinwang.widget.MymaterialLayout;

class RefreshListener extends MyMaterialRefreshListener {

	final RedeemProductFragment applyData;

	RefreshListener(RedeemProductFragment applyData){
		this.applyData = applyData;
	}

	@Override
	public void onRefresh(MymaterialLayout materialLayout, int refreshHeight) {

		applyData.products.clear();
		applyData.adapter.notifyDataSetChanged();
		applyData.pageIndex = 1;
		applyData.loadProducts();

	}

	@Override
	public void onRefreshLoadMore(MymaterialLayout materialLayout) {
		super.onRefreshLoadMore(materialLayout);
		applyData.loadProducts();
	}
}
