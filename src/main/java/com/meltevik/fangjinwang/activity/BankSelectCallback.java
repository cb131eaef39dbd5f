package com.meltevik.fangjinwang.activity;

import android.text.Html;
import android.view.View;

import com.meltevik.fangjinwang.entity.BankType;
import com.meltevik.fangjinwang.widget.SelectBankDialog;

import java.util.List;

class BankSelectCallback implements SelectBankDialog.OnBankDialogCallBack {
	final BankListCallback parentCallback;
	final List names;
	final List banks;

	BankSelectCallback(BankListCallback parentCallback, List names, List banks) {
		this.parentCallback = parentCallback;
		this.names = names;
		this.banks = banks;
	}

	/**
	 * position indexes names and banks, which share order. It sets the shown name and
	 * selectedBankId, and shows that bank's single and daily limits.
	 */
	@Override
	public void onClick(int position) {
		parentCallback.activity.bankNameText.setText((String)names.get(position));
		parentCallback.activity.selectedBankId = ((BankType)banks.get(position)).getId();
		parentCallback.activity.quotaText.setVisibility(View.VISIBLE);
		parentCallback.activity.quotaText.setText(Html.fromHtml("<font color=#333333>该卡充值限额：</font>" + "<font color=#0086e5>"
				+ "单笔" + ((BankType)banks.get(position)).getSinglePrice() + "元，" + "单日" + ((BankType)banks.get(position)).getDayPrice()
				+ "元</font>"));
	}
}
