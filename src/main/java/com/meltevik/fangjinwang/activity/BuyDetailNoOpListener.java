/*
 * Click listener whose handler is empty, so clicks on its view trigger no action.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class BuyDetailNoOpListener implements View.OnClickListener {

	final BuyDetailActivity activity;

	BuyDetailNoOpListener(BuyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
