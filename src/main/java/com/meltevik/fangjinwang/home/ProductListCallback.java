/*
 * Handles the ProductList response for ProductListFragment. It parses the JSON with Gson through
 * ProductListTypeToken, appends the grid rows to the fragment's products and notifies the adapter.
 * typeId is copied at construction so that a reply can be checked against the tab selected when it
 * arrives.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.entity.ProductList;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.List;

/**
 * Handles the product-list response for ProductListFragment; every outcome calls both finishRefresh() and finishRefreshLoadMore()
 * on refreshLayout.
 */
class ProductListCallback extends TLHttpRequestData {

	final ProductListFragment owner;

	/**
	 * The tab this request was made for, such as 1 after a tap on the left button; it is compared
	 * with owner.typeId when the reply arrives.
	 */
	final int typeId;

	ProductListCallback(ProductListFragment owner, String method, String requestData, Context context, boolean isEncrypted) {
		super(method, requestData, context, isEncrypted);
		this.owner = owner;
		this.typeId = owner.typeId;
	}

	@Override
	public void showResult(Object result) {
		parseProductList((String) result);
	}

	public void parseProductList(String json) {
		this.owner.refreshLayout.finishRefresh();
		this.owner.refreshLayout.finishRefreshLoadMore();
		// An answer for a tab that is no longer selected is dropped.
		if (this.typeId != this.owner.typeId) {
			return;
		}
		// The TypeToken subclass keeps the generic HttpData<ProductList> type at runtime, so Gson
		// can build the nested list.
		HttpData<ProductList> httpData = JsonUtils.fromJson(json, new ProductListTypeToken(this).getType());
		List<ProductList> productList = httpData.getGrid();
		// A null or empty grid adds nothing, but the adapter is still notified.
		if ((productList != null) && (productList.size() > 0)) {
			this.owner.products.addAll(productList);
		}
		this.owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void showEmpty(String errorMsg) {
		super.showEmpty(errorMsg);
		this.owner.refreshLayout.finishRefresh();
		this.owner.refreshLayout.finishRefreshLoadMore();

	};

	@Override
	public void showNoNetWork() {
		super.showNoNetWork();
		this.owner.refreshLayout.finishRefresh();
		this.owner.refreshLayout.finishRefreshLoadMore();
	};

	@Override
	public void showError(APIBean apiBean) {
		ToastUtils.show(apiBean.getES());
		this.owner.refreshLayout.finishRefresh();
		this.owner.refreshLayout.finishRefreshLoadMore();
	}

	@Override
	public void VersionUpdate(int newVersion) {
		super.VersionUpdate(newVersion);
		this.owner.Update(newVersion);

	};

}
