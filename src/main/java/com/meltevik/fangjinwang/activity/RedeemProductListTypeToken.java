/*
 * Captures the generic type HttpData of GetMyBuyCurrentProductList for Gson, so the reply's grid
 * is parsed into typed product records rather than plain maps.
 */
package com.meltevik.fangjinwang.activity;

import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.entity.GetMyBuyCurrentProductList;
import com.meltevik.fangjinwang.entity.HttpData;

class RedeemProductListTypeToken extends TypeToken<HttpData<GetMyBuyCurrentProductList>> {
    private final RedeemProductListRequest activity;

    RedeemProductListTypeToken(RedeemProductListRequest activity) {
        this.activity = activity;
    }
}
