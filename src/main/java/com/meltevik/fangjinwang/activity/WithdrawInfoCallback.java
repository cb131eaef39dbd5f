/*
 * Loads withdrawal info for the withdraw screen. The reply is parsed into a WithdrawInfo kept on
 * the activity, and the activity starts watching the amount field. The bank icon, bank name, card
 * number and withdrawable balance are then shown.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.WithdrawInfo;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class WithdrawInfoCallback extends TLHttpRequestData {
	final WithdrawActivity activity;

	WithdrawInfoCallback(WithdrawActivity activity, String method, String requestData, Context context, boolean isEncrypted,
			String token) {
		super(method, requestData, context, isEncrypted, token);
		this.activity = activity;
	}

	@Override
	public void showResult(Object result) {
		loadWithdrawInfo((String) result);
	}

	public void loadWithdrawInfo(String json) {
		// withdrawInfo has to be set before anything else here, because the watcher call and every
		// display line below read from it.
		activity.withdrawInfo = JsonUtils.fromJsonClass(json, WithdrawInfo.class);
		// The amount watcher is attached only once the response has arrived and withdrawInfo is
		// set; input typed earlier gets its fee computed here.
		activity.amountInput.addTextChangedListener(activity);
		activity.afterTextChanged(activity.amountInput.getText());
		ImageLoaderUtils.display(activity, activity.withdrawInfo.getIcon(), activity.iconImage);
		activity.bankText.setText(activity.withdrawInfo.getBankName());
		activity.bankCardText.setText(activity.withdrawInfo.getBankCardNumber());
		// The balance becomes a string by appending "" and is passed to formatDecimal with 2. It
		// is then wrapped in the withdrawable-balance label and the yuan unit.
		activity.balanceText.setText("可提余额" + StringUtils.formatDecimal(activity.withdrawInfo.getBalance() + "", 2, "") + "元");
	}

	@Override
	public void showError(APIBean bean) {
		ToastUtils.show(bean.getES());
	}

}
