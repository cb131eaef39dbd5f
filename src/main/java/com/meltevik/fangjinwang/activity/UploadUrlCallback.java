/*
 * Handles an image upload reply for the audit screen. The type given at construction decides which
 * slot the returned Url fills. That URL is saved on the activity and displayed in the matching
 * image view.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class UploadUrlCallback extends TLHttpRequestData {
	final AuditActivity activity;
	final String type;

	UploadUrlCallback(AuditActivity activity, String method, String requestData, Context context, boolean isEncrypted,
			String token, String type) {
		super(method, requestData, context, isEncrypted, token);
		this.activity = activity;
		this.type = type;

	}

	@Override
	public void showResult(Object result) {
		handleUploadUrl((String) result);
	}

	public void handleUploadUrl(String json) {
		ToastUtils.show("上传成功！");
		// Type "2" fills the ID card slot and "3" fills the bank card slot. Any other type still
		// shows the success toast but stores and displays nothing.
		if (type.equals("2")) {
			activity.cardIdImagePath = (String) JsonUtils.getJsonValue(json, "Url");
			ImageLoaderUtils.display(activity, activity.cardIdImagePath, activity.cardIdImage);
		} else if (type.equals("3")) {
			activity.bankImagePath = (String) JsonUtils.getJsonValue(json, "Url");
			ImageLoaderUtils.display(activity, activity.bankImagePath, activity.bankImage);
		}

	}

	@Override
	public void showError(APIBean bean) {
		ToastUtils.show(bean.getES());
	}

}
