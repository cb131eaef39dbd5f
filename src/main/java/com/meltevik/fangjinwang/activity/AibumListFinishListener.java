/*
 * Closes the album list activity with finish() on any click of its view, without going through
 * back-press handling.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class AibumListFinishListener implements View.OnClickListener {
	final AibumListActivity activity;

	AibumListFinishListener(AibumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
