/*
 * Turns any click on its view into a back press on the owning album grid activity.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class AibumGridBackListener implements View.OnClickListener {
	final AibumGridActivity activity;

	AibumGridBackListener(AibumGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
