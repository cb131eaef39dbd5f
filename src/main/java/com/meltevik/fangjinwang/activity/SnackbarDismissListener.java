/*
 * Dismisses the Snackbar it was built with whenever its view is clicked; it also holds a reference
 * to an album grids image view holder.
 */
package com.meltevik.fangjinwang.activity;

import android.support.design.widget.Snackbar;
import android.view.View;

class SnackbarDismissListener implements View.OnClickListener {
	final AibumGridsActivity.ImageGridAdapter.ImageGridViewHolder gridHolder;
	final Snackbar snackbar;

	SnackbarDismissListener(AibumGridsActivity.ImageGridAdapter.ImageGridViewHolder gridHolder, Snackbar snackbar) {
		this.gridHolder = gridHolder;
		this.snackbar = snackbar;
	}

	@Override
	public void onClick(View view) {
		snackbar.dismiss();
	}
}
