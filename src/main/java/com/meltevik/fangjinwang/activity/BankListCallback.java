/*
 * Handles the bank list reply for the card binding screen. The JSON is parsed into a grid of bank
 * types and their names are collected in the same order. A bank selection dialog is then built on
 * the activity, with a selection callback that receives both lists.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.BankType;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.SelectBankDialog;

import java.util.ArrayList;
import java.util.List;

class BankListCallback extends TLHttpRequestData {
	final BindCardActivity activity;

	BankListCallback(BindCardActivity activity, String method, String requestData, Context context, boolean isEncrypted) {
		super(method, requestData, context, isEncrypted);
		this.activity = activity;
	}

	@Override
	public void showResult(Object result) {
		showBankList((String) result);
	}

	public void showBankList(String json) {
		HttpData<BankType> data = JsonUtils.fromJson(json, new BankTypeToken(this).getType());
		// A null parse result, a missing grid or an empty grid returns early, so the activity's
		// bankDialog stays as it was.
		if (data == null || data.getGrid() == null || data.getGrid().size() == 0) {
			return;
		}
		List<BankType> banks = data.getGrid();
		List<String> names = new ArrayList<String>();
		for (BankType bankType : banks) {
			names.add(bankType.getBankName());
		}
		activity.bankDialog = new SelectBankDialog(activity, names);
		// names and banks share the same indexes, which lets the selection callback map a tapped
		// position back to its bank.
		activity.bankDialog.setOnBankDialogCallBack(new BankSelectCallback(this, names, banks));

	}

	@Override
	public void showError(APIBean bean) {
		ToastUtils.show(activity, bean.getES()).show();
	}

}
