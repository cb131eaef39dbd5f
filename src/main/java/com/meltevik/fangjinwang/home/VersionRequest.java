/*
 * Asks the server for the newest app version and then shows either an update dialog or an
 * up-to-date toast. The reply is parsed into VersionControl, and its flag is compared with the
 * installed version code. The dialog gets a CloseHandler and a VersionDialogCallback, and both
 * hold this request so they can reach the fragment.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.VersionControl;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.VersionDialog;

class VersionRequest extends TLHttpRequestData {

	final HelpFragment fragment;

	VersionRequest(HelpFragment fragment, String method,
				   String requestData, Context context, boolean isEncrypted) {
		super(method, requestData, context, isEncrypted);
		this.fragment = fragment;
	}


	@Override
	public void showResult(Object result) {

		//json解析
		handleVersionResult((String) result);


	}


	public void handleVersionResult(String json) {
		VersionControl vc = JsonUtils.fromJsonClass(json, VersionControl.class);
		// Only a strictly greater flag counts as newer. A flag of 12 with installed code 11 shows
		// the dialog, while 11 or lower shows the toast.
		if (vc.getFlag() > DensityUtils.getVersionCode(fragment.getActivity())) {
			final VersionDialog versionDialog = new VersionDialog(fragment.getActivity());
			versionDialog.setOnclose(new CloseHandler(this,versionDialog,vc));
			versionDialog.setOnCall(new VersionDialogCallback(this,versionDialog,vc));
			versionDialog.show();
			versionDialog.setContent(vc.getContent());
			// A mandatory update cannot be cancelled by the back key or by tapping outside. It
			// ends only through the download or the close button, and the close button exits the
			// app.
			if (vc.getIsMustUpdate() == 1) {
				versionDialog.setCancelable(false);
			} else {
				versionDialog.setCancelable(true);
			}
		} else ToastUtils.showToast("当前已是最新");
	}


	/**
	 * http访问状态码非200但有返回, 和 业务返回值有错误信息, 在这里统一提示
	 */
	@Override
	public void showError(APIBean errorBean) {
	}
}
