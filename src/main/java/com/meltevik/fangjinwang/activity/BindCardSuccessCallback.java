/*
 * Completes adding a bank card. Once the server returns a result, the cached current user is
 * marked as card-authenticated and the activity shows a success toast. It then reports RESULT_OK
 * to its caller and finishes. An error reply shows the server message and leaves the screen open.
 */
package com.meltevik.fangjinwang.activity;

import android.app.Activity;
import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.ToastUtils;

class BindCardSuccessCallback extends TLHttpRequestData {

	final BindCardActivity activity;

	BindCardSuccessCallback(BindCardActivity activity, String method, String requestData, Context context, boolean isEncrypted,
			String token) {
		super(method, requestData, context, isEncrypted, token);
		this.activity= activity;
	}

	@Override
	public void showResult(Object result) {
		onBankCardAdded((String) result);
	}

	public void onBankCardAdded(String json) {
		User user = FJWApplication.getInstance().getCurrentUser();
		// The flag is changed on the cached user and saved back with setUser, so code that reads
		// the application's current user sees the card as bound.
		user.getMember().setBankCardAuthen("1");
		FJWApplication.getInstance().setUser(user);
		activity.toast("银行卡添加成功！");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void showError(APIBean bean) {
		ToastUtils.show(activity, bean.getES()).show();
	}

}
