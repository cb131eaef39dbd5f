/*
 * On pull-down refresh, empties the fragment's products, notifies the adapter so the list shows
 * empty, then requests the current typeId again; load-more keeps the base behaviour.
 */
package com.meltevik.fangjinwang.home;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

class ProductRefreshListener extends MaterialRefreshListener {

	final ProductListFragment owner;

	ProductRefreshListener(ProductListFragment owner) {
		this.owner = owner;
	}



	@Override
	public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

		this.owner.products.clear();
		this.owner.adapter.notifyDataSetChanged();
		this.owner.loadProducts();
	}

	@Override
	public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
		super.onRefreshLoadMore(materialRefreshLayout);

	}

}
