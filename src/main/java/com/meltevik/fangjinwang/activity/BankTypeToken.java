/*
 * Gson type token that keeps the generic type HttpData<BankType>, so the bank list JSON can be
 * parsed despite type erasure.
 */
package com.meltevik.fangjinwang.activity;

import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.entity.BankType;
import com.meltevik.fangjinwang.entity.HttpData;

class BankTypeToken extends TypeToken<HttpData<BankType>> {
	final BankListCallback parentCallback;

	BankTypeToken(BankListCallback parentCallback) {
		this.parentCallback = parentCallback;
	}
}
