/*
 * Holds only its HomeFragment. The refresh gesture goes straight to loadHomeData, and load more
 * keeps the base listener's handling.
 */
package com.meltevik.fangjinwang.home;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

/**
 * Pull-to-refresh on the home screen reloads all home data through the owner.
 */
class HomeRefreshListener extends MaterialRefreshListener {
	final HomeFragment owner;

	HomeRefreshListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
		owner.loadHomeData();
	}

}
