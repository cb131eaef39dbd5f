/*
 * Turns any click on its view into a back press on the owning album grids activity.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class AibumGridsBackListener implements View.OnClickListener {
	final AibumGridsActivity activity;

	AibumGridsBackListener(AibumGridsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
