package com.meltevik.fangjinwang.activity;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

class ProductDetailRefreshHandler extends MaterialRefreshListener {
    final ProductDetailHuoActivity productAct;

    ProductDetailRefreshHandler(ProductDetailHuoActivity productDetailHuoActivity) {
        this.productAct = productDetailHuoActivity;
    }

    /**
     * Reloads the product detail; unlike MyMoneyRefreshHandler, finishRefresh() and finishRefreshLoadMore() are not called here.
     */
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        this.productAct.loadProductDetail();
    }
}
