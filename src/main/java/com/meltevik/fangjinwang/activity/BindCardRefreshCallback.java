/*
 * Handles a card binding refresh request. A result ignores the reply body and runs the activity's
 * addBank step, so that step happens only after the server replies with a result. An error reply
 * shows the server's message as a toast instead.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.utils.ToastUtils;

class BindCardRefreshCallback extends TLHttpRequestData {
	final BindCardActivity activity;

	BindCardRefreshCallback(BindCardActivity activity, String method, String requestData, Context context, boolean isEncrypted,
			String token) {
		super(method, requestData, context, isEncrypted, token);
		this.activity = activity;
	}

	@Override
	public void showResult(Object result) {
		onRefresh((String) result);
	}

	public void onRefresh(String json) {
		activity.addBank();
	}

	@Override
	public void showError(APIBean bean) {
		ToastUtils.show(activity, bean.getES()).show();
	}

}
