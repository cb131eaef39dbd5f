/*
 * Gson TypeToken subclass that captures HttpData<BuyRecord> so a response can be parsed with its
 * generic type. The stored request is never read here.
 */
package com.meltevik.fangjinwang.activity;

import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.entity.BuyRecord;
import com.meltevik.fangjinwang.entity.HttpData;

class BuyRecordTypeToken extends TypeToken<HttpData<BuyRecord>> {
    final BuyMRequest request;


    BuyRecordTypeToken(BuyMRequest buyMRequest) {
        super();
        this.request = buyMRequest;
    }
}
