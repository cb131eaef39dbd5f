/*
 * A named TypeToken subclass that captures HttpData<ProductList> so Gson can parse the generic
 * response; owner is stored but not read in this class.
 */
package com.meltevik.fangjinwang.home;

import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.entity.ProductList;

class ProductListTypeToken extends TypeToken<HttpData<ProductList>> {
	final ProductListCallback owner;
	ProductListTypeToken(ProductListCallback owner) {
		this.owner = owner;
	}

}
