/*
 * Forwards header show/hide changes from the refresh layout to the fragment's scrollTabHolder,
 * adding the fragment's page position. Nothing happens while no holder is set.
 */
package com.meltevik.fangjinwang.home;

import com.meltevik.fangjinwang.widget.MymaterialLayout;

class HeaderScrollHandler  implements MymaterialLayout.OnHeaderScrollListener{

	final RedeemProductFragment fragment;

	HeaderScrollHandler(RedeemProductFragment fragment){
       this.fragment = fragment;
	}


	@Override
	public void onRefresh(boolean toShow, int headerHeight, int contentHeight) {

		if (fragment.scrollTabHolder != null)
			fragment.scrollTabHolder.onHeaderScroll(toShow, headerHeight,
					fragment.getPosition(), contentHeight);
	}
}
