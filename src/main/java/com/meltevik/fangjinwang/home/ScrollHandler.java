package com.meltevik.fangjinwang.home;

import android.util.Log;
import android.widget.AbsListView;

class ScrollHandler implements AbsListView.OnScrollListener {

	final RedeemProductFragment applyData;

	ScrollHandler(RedeemProductFragment applyData){

		this.applyData = applyData;
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.d("---------view-------", scrollState + "");

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

		if (applyData.scrollTabHolder != null)
			applyData.scrollTabHolder.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount, applyData.getPosition());


	}
}
