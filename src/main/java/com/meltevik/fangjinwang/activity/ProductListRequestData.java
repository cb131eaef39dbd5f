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

    ProductListRequestData(ProductDetailAct productDetailAct, String str, String str2, Context context, boolean showNetWorkError, String postMode) {
        super(str, str2, context, showNetWorkError, postMode);
        this.productAct = productDetailAct;
    }

    public void showResult(Object obj) {
        handleProductList((String) obj);
    }

    public void handleProductList(String json) {
        // Parsing goes through ProductListTypeToken so Gson keeps the generic element type of
        // HttpData.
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
