/*
 * Gives Gson the full parameterized type HttpData<GetMyProduct>; being a subclass keeps the
 * generic argument available to getType().
 */
package com.meltevik.fangjinwang.home;

import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.entity.GetMyProduct;
import com.meltevik.fangjinwang.entity.HttpData;

class CurrentProductTypeToken extends TypeToken<HttpData<GetMyProduct>> {

    final CurrentProductRequest request;
    CurrentProductTypeToken(CurrentProductRequest request) {
        super();
        this.request = request;
    }
}
