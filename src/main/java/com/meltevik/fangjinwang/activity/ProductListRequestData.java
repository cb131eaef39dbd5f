/*
 * Appends one page of the user's bought products to ProductDetailAct's recordList and refreshes
 * recordAdapter. The reply is parsed as HttpData of GetMyBuyCurrentProductList, using the generic
 * type supplied by ProductListTypeToken. pageIndex is read here but not changed.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.GetMyBuyCurrentProductList;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.List;

class ProductListRequestData extends TLHttpRequestData {
    final ProductDetailAct productAct;

    ProductListRequestData(ProductDetailAct productDetailAct, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.productAct = productDetailAct;
    }

    public void showResult(Object result) {
        handleProductList((String) result);
    }

    public void handleProductList(String json) {
        List<GetMyBuyCurrentProductList> productList = ((HttpData) JsonUtils.fromJsonType(json, new ProductListTypeToken(this).getType())).getGrid();
        if (productList != null && productList.size() > 0) {
            this.productAct.recordList.addAll(productList);
        } else if (this.productAct.pageIndex != 1) {
            this.productAct.toast("没有产品了");
        }
        this.productAct.recordAdapter.notifyDataSetChanged();
    }

    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }
}
