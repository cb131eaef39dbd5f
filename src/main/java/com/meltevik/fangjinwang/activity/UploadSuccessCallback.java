/*
 * Ends the audit upload flow. Once the server returns a result, a success toast is shown, the
 * person center screen starts, and the audit activity finishes, so back does not return to the
 * submitted form. An error reply only toasts the server message and keeps the audit screen open.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.content.Intent;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.utils.ToastUtils;

class UploadSuccessCallback extends TLHttpRequestData {
	final AuditActivity activity;

	UploadSuccessCallback(AuditActivity activity, String method, String requestData, Context context, boolean isEncrypted,
			String token) {
		super(method, requestData, context, isEncrypted, token);
		this.activity = activity;
	}

	@Override
	public void showResult(Object result) {
		onUploadSuccess((String) result);
	}

	public void onUploadSuccess(String json) {
		ToastUtils.show("上传成功！");
		Intent intent = new Intent(activity, PersonCenterActivity.class);
		activity.startActivity(intent);
		activity.finish();

	}

	@Override
	public void showError(APIBean bean) {
		ToastUtils.show(bean.getES());
	}

}
