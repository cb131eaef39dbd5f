/*
 * Captures the generic type HttpData<BillType> through Gson's TypeToken, so BillTypeRequest can
 * deserialize the typed grid at runtime.
 */
package com.meltevik.fangjinwang.activity;

import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.entity.BillType;
import com.meltevik.fangjinwang.entity.HttpData;

class BillTypeToken extends TypeToken<HttpData<BillType>> {
    final BillTypeRequest request;

    BillTypeToken(BillTypeRequest billTypeRequest) {
        this.request = billTypeRequest;
    }
}
