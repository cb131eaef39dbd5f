/*
 * Gson type token capturing HttpData<GetMyRedeemProduct>, which lets the parser build typed
 * product rows for RedeemListRequest.
 */
package com.meltevik.fangjinwang.home;

import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.entity.GetMyRedeemProduct;
import com.meltevik.fangjinwang.entity.HttpData;

class RedeemListType extends TypeToken<HttpData<GetMyRedeemProduct>> {

	final RedeemListRequest request;

	RedeemListType(RedeemListRequest request) {
         this.request = request;
	}

}
