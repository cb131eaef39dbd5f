package com.meltevik.fangjinwang.home;

import com.meltevik.fangjinwang.widget.MymaterialLayout;

class HeaderScrollHandler  implements MymaterialLayout.OnHeaderScrollListener{

	final RedeemProductFragment applyData;

	HeaderScrollHandler(RedeemProductFragment applyData){
       this.applyData = applyData;
	}


	@Override
	public void onRefresh(boolean toShow, int headerHeight, int contentHeight) {

		if (applyData.scrollTabHolder != null)
			applyData.scrollTabHolder.onHeaderScroll(toShow, headerHeight,
					applyData.getPosition(), contentHeight);
	}
}
