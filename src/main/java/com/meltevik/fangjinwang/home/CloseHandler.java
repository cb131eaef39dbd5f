/*
 * Handles the close button of the update dialog. The dialog is always dismissed, and when the
 * server marks the update as mandatory the app is shut down.
 */
package com.meltevik.fangjinwang.home;

import com.meltevik.fangjinwang.entity.VersionControl;
import com.meltevik.fangjinwang.utils.AppManager;
import com.meltevik.fangjinwang.widget.VersionDialog;
import com.umeng.analytics.MobclickAgent;

class CloseHandler implements VersionDialog.OnClose {

	final VersionRequest versionRequest;

	final VersionDialog dialog;

	final VersionControl vc;

	CloseHandler(VersionRequest versionRequest,VersionDialog dialog,VersionControl vc){
       this.versionRequest = versionRequest;
		this.dialog = dialog;
		this.vc = vc;
	}
	@Override
	public void close() {
		dialog.dismiss();
		// Only isMustUpdate == 1 counts as mandatory. The analytics agent is told the process is
		// ending before the app manager exits.
		if (vc.getIsMustUpdate() == 1) {
			MobclickAgent.onKillProcess(versionRequest.fragment.getActivity());
			AppManager.getInstance().exitApp(versionRequest.fragment.getActivity());
		}
	}
}
