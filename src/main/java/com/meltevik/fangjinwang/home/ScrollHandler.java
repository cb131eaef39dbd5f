/*
 * Forwards list scroll positions to the fragment's scrollTabHolder, tagged with the fragment's
 * page position, so the holder can keep the header in step. Scroll state changes are only logged.
 */
package com.meltevik.fangjinwang.home;

import android.util.Log;
import android.widget.AbsListView;

class ScrollHandler implements AbsListView.OnScrollListener {

	final RedeemProductFragment fragment;

	ScrollHandler(RedeemProductFragment fragment){

		this.fragment = fragment;
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.d("---------view-------", scrollState + "");

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

		// Skipped while no holder is attached.
		if (fragment.scrollTabHolder != null)
			fragment.scrollTabHolder.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount, fragment.getPosition());


	}
}
