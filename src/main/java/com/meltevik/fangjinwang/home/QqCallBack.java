/*
 * Handles the confirm action of the help screen's open dialog. It launches the hard-coded
 * package's main activity when the system can resolve it, then always dismisses the dialog.
 */
package com.meltevik.fangjinwang.home;

import android.content.Intent;

import com.meltevik.fangjinwang.widget.OpenDialog;

class QqCallBack implements OpenDialog.DialogCallBack {

	final HelpFragment helpFragment;

	QqCallBack(HelpFragment helpFragment){
      this.helpFragment = helpFragment;
	}
	@Override
	public void onCallBack() {
		Intent intent = helpFragment.getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
		// QQ may not be installed
		if (intent != null) {
			helpFragment.startActivity(intent);
		}
		helpFragment.qqDialog.dismiss();
	}

}
