/*
 * Gson TypeToken subclass that keeps the full generic type HttpData<GetMyBuyCurrentProductList>.
 * ProductListRequestData reads it through getType() to parse its reply.
 */
package com.meltevik.fangjinwang.activity;

import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.entity.GetMyBuyCurrentProductList;
import com.meltevik.fangjinwang.entity.HttpData;

class ProductListTypeToken extends TypeToken<HttpData<GetMyBuyCurrentProductList>> {
    final ProductListRequestData requestData;

    ProductListTypeToken(ProductListRequestData productListRequestData) {
        this.requestData = productListRequestData;
    }
}
