/*
 * Finishes the buy detail activity on any click of its view, closing the screen directly.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class BuyDetailBackListener implements View.OnClickListener {

	final BuyDetailActivity activity;

	BuyDetailBackListener(BuyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
