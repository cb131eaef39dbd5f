package com.meltevik.fangjinwang.activity;

import com.cjj.MaterialRefreshLayout;
import com.cjj.m;

class ProductDetailRefreshHandler extends m {
    final ProductDetailHuoActivity productAct;

    ProductDetailRefreshHandler(ProductDetailHuoActivity productDetailHuoActivity) {
        this.productAct = productDetailHuoActivity;
    }

    /**
     * Reloads the product detail; unlike MyMoneyRefreshHandler, h() and i() are not called here.
     */
    public void a(MaterialRefreshLayout materialRefreshLayout) {
        this.productAct.loadProductDetail();
    }
}
