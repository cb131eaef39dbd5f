/*
 * Reacts to the update dialog's buttons for one VersionControl reply.
 */
package com.meltevik.fangjinwang.home;

import android.content.Intent;

import com.meltevik.fangjinwang.entity.VersionControl;
import com.meltevik.fangjinwang.utils.SpUtils;
import com.meltevik.fangjinwang.utils.UpdateCustom.DownLoadService;
import com.meltevik.fangjinwang.widget.VersionDialog;

class VersionDialogCallback implements VersionDialog.onVersionDialogBack{

	final VersionRequest versionRequest;

	final VersionDialog dialog;

	final VersionControl vc;

	VersionDialogCallback(VersionRequest versionRequest,VersionDialog dialog,VersionControl vc){

		this.versionRequest = versionRequest;

		this.dialog = dialog;

		this.vc = vc;

	}

	@Override
	public void onCallBack(boolean dissDialog) {
		// The download path ignores the dissDialog flag. It dismisses the dialog and hands the
		// download URL to DownLoadService under the url extra.
		dialog.dismiss();
		Intent intent = new Intent(versionRequest.fragment.getActivity(), DownLoadService.class);
		intent.putExtra("url", vc.getDl_url());
		versionRequest.fragment.getActivity().startService(intent);

	}

	@Override
	public void onDismiss(boolean dissDialog) {
		// The server's version flag is saved under KEY_VERSION_CONTROL only when dissDialog is
		// true; a false value saves nothing.
		if (dissDialog) {
			vc.getFlag();
			SpUtils.getInstance(versionRequest.fragment.getContext()).putInt(SpUtils.KEY_VERSION_CONTROL, vc.getFlag());
		}
	}

}
