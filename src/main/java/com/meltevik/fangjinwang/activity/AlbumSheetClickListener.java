/*
 * Action-sheet handler that starts the album grid screen for a result, whichever sheet item was
 * tapped. The stored request code lets the audit activity match the returned result to this
 * request.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;

import com.meltevik.fangjinwang.widget.ActionSheetDialog;

class AlbumSheetClickListener implements ActionSheetDialog.OnSheetItemClickListener {
	final AuditActivity activity;
	final int requestCode;

	AlbumSheetClickListener(AuditActivity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(int which) {
		Intent intent = new Intent();
		intent.setClass(activity, AibumGridActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

}
