/*
 * Drives paging from the refresh layout's gestures.
 */
package com.meltevik.fangjinwang.home;

import com.meltevik.fangjinwang.widget.MyMaterialRefreshListener;
import com.meltevik.fangjinwang.widget.MymaterialLayout;

class RefreshListener extends MyMaterialRefreshListener {

	final RedeemProductFragment fragment;

	RefreshListener(RedeemProductFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(MymaterialLayout materialLayout, int refreshHeight) {

		// A pull refresh empties the list and redraws it at once, resets to the first page and
		// reloads. Load more keeps the list and fetches at the current pageIndex.
		fragment.products.clear();
		fragment.adapter.notifyDataSetChanged();
		fragment.pageIndex = 1;
		fragment.loadProducts();

	}

	@Override
	public void onRefreshLoadMore(MymaterialLayout materialLayout) {
		super.onRefreshLoadMore(materialLayout);
		fragment.loadProducts();
	}
}
